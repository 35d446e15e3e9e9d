/*
 * Lets the user pick between 1 and 30 photos from the device albums or the camera, keeps them in
 * an ordered list, and opens the video maker once every picked photo has finished loading. The
 * album list reports a chosen album, the photo grid loads it and reports taps, and
 * PhotoSelectionAction turns taps into SelectedPhotoItem objects that come back through
 * onPhotoAdd, onPhotoRemove and onPhotoMoved. Each added item's loading runnable is queued on a
 * single-thread executor, so loads run one after another in the order photos were added. The
 * public static selectedPhotoItems list is created in onCreate and cleared and set to null by
 * clearAllData, which a flag limits to one run per activity instance.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellarix.gif.maker.Camera.CameraActivity;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.TopNavBar;
import com.mellarix.gif.maker.Utils.BitmapOperation;
import com.mellarix.gif.maker.Utils.FileOperation;
import com.mellarix.gif.maker.Utils.PressedStateOnTouchListener;
import com.mellarix.gif.maker.Utils.Utility;
import com.mellarix.gif.maker.VideoAnimation.Frame.Frame;
import com.mellarix.gif.maker.VideoAnimation.Frame.Place;
import com.mellarix.gif.maker.VideoMakerPage.VideoMakerActivity;
import com.mellarix.gif.maker.new_contents.BaseActivity;
import com.mellarix.gif.maker.new_contents.general.ContextActivityExtentionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhotoSelectionActivity extends BaseActivity implements View.OnClickListener, PhotoAlbums.Listener, Photos.Listener, PhotoSelectionAction.Listener {

    /**
     * Request code matched in onRequestPermissionsResult to recognise the camera permission
     * request.
     */
    private final int CAMERA_PERMISSION_CODE = 101;
    /**
     * Request code matched in onActivityResult to recognise a photo returned by CameraActivity.
     */
    private final int CAMERA_CODE = 201;
    private final String SELECTION_NOTIFY_TEXT = "Add minimum 1 photo and maximum 30 photos. Long press any selected photo to reorder.";

    private final String MIN_ALERT_TEXT = "You have to add at least 1 photo";
    private final String MAX_ALERT_TEXT = "You can add maximum 30 photos";

    private PhotoAlbums photoAlbums;
    private Photos photos;

    /**
     * Holds the selected items in the order shown to the user; it is null from clearAllData until
     * the next onCreate, so static callers such as moveSelectedPhoto rely on an activity being
     * alive.
     */
    public static List<SelectedPhotoItem> selectedPhotoItems;

    private PhotoSelectionAction photoSelectionAction;

    /**
     * Side length in pixels of the square preview built for camera photos in onActivityResult.
     */
    public static int selectedSmallPreviewImageSize=150;

    private ViewGroup activityRootView;
    private TopNavBar topNavBar;
    private TextView selectionNotifyTextView;

    private TextView noPhotosMessageText;
    private TextView albumNameText;
    private View albumButton;
    private Button cameraButton;
    private ListView photoAlbumsListView;
    private RecyclerView photosGridRecyclerView;

    /**
     * Asked for a new location in onStart and cancelled in onDestroy.
     */
    private Place location;

    /**
     * One worker thread, so photo loads never run in parallel; shut down in onDestroy.
     */
    private ExecutorService singleThreadExecutor;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selection);
        overridePendingTransition(R.anim.activity_anim_slide_dst_enter,R.anim.activity_anim_slide_src_exit);

        context=this;
        singleThreadExecutor=Executors.newSingleThreadExecutor();

        location=new Place(context);

        VideoMakerActivity.makeAsFreshStart(context);

        // allDataCleared is still false here, so this call deletes temp files and clears any
        // selection and frame texts left in static state by an earlier instance; the flag is then
        // reset so the clear in finish or onDestroy runs again. Without the reset, those later
        // clears would be skipped.
        clearAllData();
        allDataCleared =false;

        activityRootView = findViewById(R.id.photo_selection_activity_root);

        topNavBar=new TopNavBar(findViewById(R.id.top_bar));
        topNavBar.setBackgroundColor(context.getResources().getColor(R.color.nav_bar_color));
        topNavBar.nextButtonText.setText("Next");
        topNavBar.nextButton.setOnClickListener(this);
        topNavBar.backButton.setOnClickListener(this);

        selectionNotifyTextView=findViewById(R.id.selection_notifying_text_view);
        // 14dp is converted to pixels and used as the largest autosize step; the hint then shrinks
        // in 1px steps down to 1px so the long sentence fits its view.
        int textSize= Utility.convertDpToPixel(14,context);
        selectionNotifyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(selectionNotifyTextView,1,textSize,1,TypedValue.COMPLEX_UNIT_PX);
        selectionNotifyTextView.setText(SELECTION_NOTIFY_TEXT);

        getWindow().setNavigationBarColor(context.getResources().getColor(R.color.nav_bar_color));

        noPhotosMessageText=findViewById(R.id.no_photos_message);

        albumNameText=findViewById(R.id.album_name);
        albumButton=findViewById(R.id.album_button);
        albumButton.setOnTouchListener(new PressedStateOnTouchListener());
        albumButton.setOnClickListener(this);
        cameraButton=findViewById(R.id.camera_button);
        cameraButton.setOnTouchListener(new PressedStateOnTouchListener());
        cameraButton.setOnClickListener(this);

        photoAlbumsListView=findViewById(R.id.photo_album_list);
        photosGridRecyclerView=findViewById(R.id.photos_grid_recycler_view);
        photosGridRecyclerView.setLayoutManager(new GridLayoutManager(this,numberOfGrids));

        // Must exist before PhotoSelectionAction is built and before setPageTitle reads its size
        // below.
        selectedPhotoItems=new ArrayList<>();

        photoSelectionAction=new PhotoSelectionAction(this,activityRootView,this);

        photoAlbums=new PhotoAlbums(context,photoAlbumsListView,this);
        photos=new Photos(context,photosGridRecyclerView,this);

        setPageTitle();
    }

    @Override
    public void onClick(View v) {

        // The activity is the single click listener for four views, so the view id decides the
        // action.
        int id=v.getId();
        if(id==topNavBar.backButton.getId()){
            closeThisPage();
        }else if(id ==topNavBar.nextButton.getId()){
            goToVideoCreationPage();
        }else if(id==albumButton.getId()){
            if(photoAlbums.isHidden())
                photoAlbums.show();
            else
                photoAlbums.hide();
        }else if(id==cameraButton.getId()){
            // The limit is checked before any permission work, so at 30 photos the user gets the
            // alert and the camera is never opened.
            if(!maximumAllowedPhotosSelected()){
                if(ifAlreadyHasCameraPermission()){
                    takePhotoFromCamera();
                }else{
                    requestForCameraPermission();
                }
            }
        }
    }

    @Override
    public void onAlbumsLoaded(int totalAlbum) {
        if(totalAlbum>0){
            albumButton.setVisibility(View.VISIBLE);
            noPhotosMessageText.setVisibility(View.GONE);
        }else{
            noPhotosMessageText.setVisibility(View.VISIBLE);
            albumButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onListItemClick(View listItem, int position, String albumId, String albumName) {
        // Marks the album list to be hidden only after the chosen album's photos finish loading,
        // in onPhotosLoaded.
        photoAlbums.setShouldBeHiddenIfNot(true);
        albumNameText.setText(albumName);
        photos.load(albumId);
    }

    @Override
    public void onPhotosLoaded() {
        // onResume sets this flag to false, so a reload there leaves the album list in whatever
        // state it was.
        if(photoAlbums.shouldBeHiddenIfNot()){
            photoAlbums.hide();
        }
    }

    @Override
    public void onGridItemClicked(final View view, int index, String selectedUri, Bitmap previewBitmap) {
        if(!maximumAllowedPhotosSelected()){

                // inJustDecodeBounds reads only the dimensions without allocating pixels; a failed
                // decode gives -1 sizes and an exception leaves 0, and both fail the 3x3 check
                // below.
                int imageWidth=0,imageHeight=0;
                try{
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(selectedUri, options);
                    imageWidth=options.outWidth;
                    imageHeight=options.outHeight;
                }catch (Exception ex){}

                if(imageWidth>=3&&imageHeight>=3){
                    // Press feedback: the tile shrinks to 90% over 90 ms, then returns to full
                    // size over another 90 ms.
                    view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(90).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            view.animate().scaleX(1).scaleY(1).setDuration(90).start();
                        }
                    }).start();
                    photoSelectionAction.performPhotoSelection(selectedUri,previewBitmap);
                }else{
                    Toast.makeText(this,"This file is unusable, please try with another one",Toast.LENGTH_SHORT).show();
                }
        }
    }

    @Override
    public void onPhotoAdd(SelectedPhotoItem selectedPhotoItem) {
        // The loading job is queued as the item is added; the item's isPhotoLoaded result is later
        // polled by CheckPhotoLoadingWithEndAction.
        singleThreadExecutor.execute(selectedPhotoItem.getPhotoLoadingRunnable());
        selectedPhotoItems.add(selectedPhotoItem);
        setPageTitle();
        // A size of exactly 1 means the list just went from empty to one photo, so the hint fades
        // out only on that transition.
        if(selectedPhotoItems.size()==1){
            selectionNotifyTextView.animate().alpha(0).setDuration(200).start();
        }
    }

    @Override
    public void onPhotoMoved(int fromPosition, int toPosition) {
        moveSelectedPhoto(fromPosition,toPosition);
    }

    @Override
    public void onPhotoRemove(int index) {
        // The item's loading is disabled while it is still reachable through the list, before it
        // is removed.
        selectedPhotoItems.get(index).disablePhotoLoading();
        selectedPhotoItems.remove(index);
        setPageTitle();
        // The hint fades back in only when the last photo is removed.
        if(selectedPhotoItems.size()==0){
            selectionNotifyTextView.animate().alpha(1).setDuration(300).start();
        }
    }

    /**
     * The item is removed first, so `to` indexes the shortened list: with [A,B,C,D], moving 0 to 2
     * gives [B,C,D] and then [B,C,A,D].
     */
    public static void moveSelectedPhoto(int from,int to){
        SelectedPhotoItem movedItem=selectedPhotoItems.get(from);
        selectedPhotoItems.remove(from);
        selectedPhotoItems.add(to,movedItem);
    }

    public static final int MAX_PHOTO =30;
    public static final int MIN_PHOTO=1;

    private int numberOfGrids=4;

    private boolean maximumAllowedPhotosSelected(){
        // Equality is enough because every add path checks this first; returning true also shows
        // the alert, so callers need not.
        if(selectedPhotoItems.size()== MAX_PHOTO){
            ContextActivityExtentionsKt.createSimpleSingleButtonAlert(this, "Maximum Photos", MAX_ALERT_TEXT, "OK", () -> null);
            return true;
        }
        return false;
    }

    /**
     * Once the video page has been opened, leaving asks for confirmation even if no photos remain
     * selected.
     */
    private boolean videoMakerPageOpenedAtLeastOnce=false;

    private void goToVideoCreationPage(){
        // With MIN_PHOTO at 1 this alert appears only for an empty list.
        if(selectedPhotoItems.size()<MIN_PHOTO){
            ContextActivityExtentionsKt.createSimpleSingleButtonAlert(this, "Minimum Photos", MIN_ALERT_TEXT, "OK", () -> null);
        }else{
            // The intent starts at once if all photos are loaded, otherwise after the waiting
            // thread sees them loaded and the dialog was not cancelled.
            new CheckPhotoLoadingWithEndAction(new Runnable() {
                @Override
                public void run() {
                    Intent intent=new Intent(PhotoSelectionActivity.this,VideoMakerActivity.class);
                    startActivity(intent);
                    videoMakerPageOpenedAtLeastOnce=true;
                }
            }).check();
        }
    }

    private void setPageTitle(){
        // For example three selected photos give "Add Photos (3)".
        String title="Add Photos";
        if(selectedPhotoItems.size()>0){
            title+=" ("+selectedPhotoItems.size()+")";
        }
        topNavBar.titleText.setText(title);
    }

    private boolean ifAlreadyHasCameraPermission(){
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED)
        {
            return false;
        }
        return true;
    }

    private void requestForCameraPermission(){
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},CAMERA_PERMISSION_CODE);
    }

    private void takePhotoFromCamera(){
        Intent intent=new Intent(this,CameraActivity.class);
        startActivityForResult(intent,CAMERA_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // If the request is interrupted the result arrays are empty; the index exception is caught
        // here and nothing happens.
        try{
            switch (requestCode) {
                case CAMERA_PERMISSION_CODE: {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        takePhotoFromCamera();
                    } else {

                        // A denial with no rationale to show is treated as permanent denial, so
                        // the user is offered a button to the app settings; otherwise a short
                        // toast explains the need.
                        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(permissions[0])) {
                            ContextActivityExtentionsKt.createSimpleDoubleButtonAlert(this, null, "You must allow " + Utility.getAppName(context) + " to take pictures and record video from Settings", "Settings", "Cancel", () -> {
                                ContextActivityExtentionsKt.openAppSettings(this);
                                return null;
                            }, () -> null, null, null);
                        } else {
                            Toast.makeText(this, "You must allow " + Utility.getAppName(context) + " to take pictures and record video", Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
                }
                default: {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
                }
            }
        }catch (Exception exception){
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case CAMERA_CODE:{
                if(resultCode==RESULT_OK){

                    // The returned Uri is used as a file path for both the preview and the
                    // selection.
                    final String resultUri=data.getData().getPath();

                    Bitmap smallPreviewBitmap=null;
                    try{
                        // The photo is loaded near 150x150, center-cropped to a square and scaled
                        // to exactly 150x150; an intermediate is recycled only when a step
                        // returned a new bitmap, since either step may return its input. Any
                        // exception leaves the preview null and shows the toast below.
                        Bitmap bitmap=new BitmapOperation(context).getBitmapFromPath(resultUri, selectedSmallPreviewImageSize, selectedSmallPreviewImageSize);
                        Bitmap croppedBitmap= BitmapOperation.getCenterCroppedBitmap(bitmap);
                        if(bitmap!=croppedBitmap){
                            bitmap.recycle();
                            bitmap=croppedBitmap;
                        }
                        Bitmap scaledBitmap=Bitmap.createScaledBitmap(bitmap,selectedSmallPreviewImageSize, selectedSmallPreviewImageSize,true);
                        if(bitmap!=scaledBitmap){
                            bitmap.recycle();
                        }
                        smallPreviewBitmap=scaledBitmap;
                    }catch (Exception ex){}

                    if(smallPreviewBitmap!=null)
                    {
                        photoSelectionAction.performPhotoSelection(resultUri,smallPreviewBitmap);
                    }
                    else
                        Toast.makeText(this,"This file is unusable, please try with another one",Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    private void closeThisPage(){
        // Confirms before discarding when there is something to lose; otherwise the page closes at
        // once.
        if(videoMakerPageOpenedAtLeastOnce||selectedPhotoItems.size()>0){
            ContextActivityExtentionsKt.createSimpleDoubleButtonAlert(this, "Discard Changes", "Are you sure you want to discard your current changes?", "DISCARD", "NO", () -> {
                finish();
                return null;
            }, () -> null, Color.RED, null);
        }else{
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        closeThisPage();
    }

    @Override
    protected void onPause() {

        // Loads stop while paused; onResume starts them again.
        photoAlbums.cancelLoading();
        photos.cancelLoading();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without storage access nothing can be listed, so the page closes.
        if(!Utility.isStoragePermissionGranted(this)) finish();

        else{

            // Rebuilds the holder from the list so the preview views match the list's current
            // order.
            if(selectedPhotoItems!=null){
                LinearLayout selectedPhotosHolderLayout=photoSelectionAction.getSelectedPhotosHolderLinearLayout();
                selectedPhotosHolderLayout.removeAllViews();
                for(int i=0;i<selectedPhotoItems.size();i++){
                    selectedPhotosHolderLayout.addView(selectedPhotoItems.get(i).selectionView);
                }
            }

            // Reset so finishing this reload does not hide the album list.
            photoAlbums.setShouldBeHiddenIfNot(false);
            photoAlbums.load();
            // Loads the grid for whichever album photoAlbums reports as selected, and shows its
            // name.
            photos.load(photoAlbums.getSelectedAlbumId());
            albumNameText.setText(photoAlbums.getSelectedAlbumName());
        }
    }

    @Override
    public void finish() {
        // Clearing happens before super.finish; the later call in onDestroy finds allDataCleared
        // true and does nothing.
        clearAllData();
        super.finish();
        overridePendingTransition(R.anim.activity_anim_slide_src_enter,R.anim.activity_anim_slide_dst_exit);
    }

    @Override
    protected void onDestroy() {
        clearAllData();
        // shutdown accepts no new loads but lets already queued ones run; the items were disabled
        // in clearAllData just before.
        singleThreadExecutor.shutdown();
        super.onDestroy();

        location.cancelRequest();
    }

    @Override
    protected void onStart() {
        super.onStart();

        location.requestForNewLocation();
    }

    private boolean allDataCleared;
    /**
     * Runs at most once per flag reset: deletes temp files and folders, disables loading on each
     * item, empties and nulls the static list and clears saved frame texts.
     */
    private void clearAllData(){
        if(!allDataCleared){
            FileOperation.deleteAllTempFileAndFolders(this);
            if(selectedPhotoItems!=null){
                for(int i=0;i<selectedPhotoItems.size();i++){
                    selectedPhotoItems.get(i).disablePhotoLoading();
                }
                selectedPhotoItems.clear();
                selectedPhotoItems=null;
            }
            Frame.clearUserSavedFrameTexts();
            allDataCleared =true;
        }
    }

    /**
     * Waits for all selected photos to load before running endAction. check() must be called on
     * the UI thread and starts the thread only when loading is incomplete; a Thread can be started
     * once, so each check needs a new instance.
     */
    private class CheckPhotoLoadingWithEndAction extends Thread{
        Runnable endAction;
        ProgressDialog progressDialog;
        CheckPhotoLoadingWithEndAction(Runnable endAction){
            this.endAction=endAction;
        }
        void check(){
            if(allPhotosLoaded()){
                if(endAction!=null) endAction.run();
            }else{
                // A spinner-only dialog with a transparent background; being cancelable,
                // dismissing it stops the polling and skips endAction.
                progressDialog=ProgressDialog.show(context, null, null);
                progressDialog.setContentView(new ProgressBar(context));
                progressDialog.setCancelable(true);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                start();
            }
        }

        @Override
        public void run() {
            // Polls every 50 ms and stops early once the dialog is no longer showing.
            while (!allPhotosLoaded()){
                if(progressDialog!=null&&progressDialog.isShowing()){
                    try{
                        Thread.sleep(50);
                    }catch (Exception ex){}
                }else{
                    break;
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // endAction runs only if the dialog is still up, meaning the user did not
                    // cancel the wait.
                    if(progressDialog!=null&&progressDialog.isShowing()){
                        progressDialog.dismiss();
                        if(endAction!=null) endAction.run();
                    }
                }
            });
        }

        /**
         * Returns true for an empty list and false at the first item that has not finished
         * loading; it is called from both the UI thread and the waiting thread.
         */
        private boolean allPhotosLoaded(){
            boolean result=true;
            for(int i=0;i<selectedPhotoItems.size();i++){
                if(!selectedPhotoItems.get(i).isPhotoLoaded()){
                    result=false;
                    break;
                }
            }
            return result;
        }
    }
}
