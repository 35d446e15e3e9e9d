/*
 * Provides the shared screen for one photo edit option. It inflates a common layout with a top
 * bar, a preview area, an options holder and a done/cancel bottom bar, and reports done or cancel
 * to the hosting EditPhotoActivity. Two opt-in systems have to be switched on before the view is
 * created. The active/inactive preview system stacks two image views and hides the edited one
 * while the preview is touched. The general editing system runs edit() on an AsyncTask, passes the
 * result through the activity's getPostEditedImage and shows it. After layout the fragment records
 * the preview's screen rect, becomes visible and notifies the ready listener.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.TopNavBar;
import com.mellarix.gif.maker.Utils.PressedStateOnTouchListener;
import com.mellarix.gif.maker.Utils.Utility;
import com.mellarix.gif.maker.new_contents.general.SharedPrefsUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BaseEditFragment extends Fragment implements View.OnClickListener {

    /**
     * onCreateView registers the parent activity as this listener, so a listener set before the
     * view is created is replaced.
     */
    public interface DoneOrCancelListenerOfIndividualEditOption {
        void onIndividualOptionEditingDone( BaseEditFragment fragment );
        void onIndividualOptionEditingCanceled( BaseEditFragment fragment );
    }

    /**
     * Invoked once, from the runnable posted in onViewCreated, after previewRectOnScreen has been
     * filled in.
     */
    public interface ReadyListener {
        void onReady();
    }

    /**
     * Set in onCreateView by casting the context, so a host that is not an EditPhotoActivity fails
     * there with a ClassCastException.
     */
    protected EditPhotoActivity parentActivity;

    /**
     * May be null; getTitleText then yields an empty title, and null is passed on to
     * getPostEditedImage.
     */
    protected EditPhotoActivity.Option editOption;

    //source bitmap passed to edit() by the editing task
    //NOTE: the fragments must use this bitmap, not modify it nor recycle it
    protected Bitmap mainEditableImage;

    //shown while the user touches the preview
    //NOTE: the fragments must use this bitmap, not modify it nor recycle it
    protected Bitmap inactivePreviewImage;

    //this should contain the main editable image edited with edits of this fragment
    //NOTE: the fragments must use this bitmap, not modify it nor recycle it
    protected Bitmap previewImage;

    //this is the view shown when the user touches the preview.
    //It contains the inactivePreviewImage
    protected ImageView inactivePreviewImageView;

    //this is the view shown when there is no touch on the preview
    //It contains the previewImage
    protected ImageView previewImageView;

    //holds the preview image views
    protected FrameLayout preview;

    //represents the rect on screen of the preview view
    protected Rect previewRectOnScreen = new Rect();
    public View getPreview() {
        return preview;
    }

    protected ConstraintLayout previewHolderCL;

    protected FrameLayout optionsHolderFL;

    protected FrameLayout bottomBarHolderFL;

    protected LinearLayout bottomBarLL;

    protected TextView cancelButtonTV;
    protected TextView doneButtonTV;

    /**
     * Returns the live Rect, not a copy: it stays empty until layout, and holders of it see later
     * updates because setPreviewRectOnScreen writes into the same object.
     */
    public Rect getPreviewRectOnScreen() {
        return previewRectOnScreen;
    }

    private DoneOrCancelListenerOfIndividualEditOption doneOrCancelListener;

    public BaseEditFragment(EditPhotoActivity.Option editOption) {
        this.editOption = editOption;
    }

    public void setDoneOrCancelListener( DoneOrCancelListenerOfIndividualEditOption doneOrCancelListener) {
        this.doneOrCancelListener = doneOrCancelListener;
    }

    /**
     * Must be called before onCreateView, which reads the flag only once; enabling it later adds
     * no image views and no touch handling.
     */
    public void enableActiveInactivePreviewSystem() {
        activeInactivePreviewSystemEnabled = true;
    }

    protected boolean activeInactivePreviewSystemEnabled = false;

    public boolean isActiveInactivePreviewSystemEnabled() {
        return activeInactivePreviewSystemEnabled;
    }

    /**
     * Without this, startEditing returns at once and no editing task ever runs.
     */
    public void enableGeneralEditingSystem() {
        generalEditingSystemEnabled = true;
    }

    private boolean generalEditingSystemEnabled = false;

    protected TopNavBar topNavBar;

    public void setMainEditableImage(Bitmap mainEditableImage) {
        this.mainEditableImage = mainEditableImage;
    }

    public void setInactivePreviewImage(Bitmap inactivePreviewImage) {
        this.inactivePreviewImage = inactivePreviewImage;
    }

    public void setPreviewImage(Bitmap previewImage) {
        this.previewImage = previewImage;
    }

    protected ReadyListener readyListener = null;

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    private boolean ready;

    /**
     * The result is shown as the bold back-button text in the top bar, because the title view
     * itself is hidden.
     */
    protected String getTitleText() {
        return editOption == null ? "" : editOption.name;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The same activity reference is later needed by performEditingTaskExecutionAction; until
        // this runs it is null and editing does nothing.
        parentActivity = (EditPhotoActivity) getContext();
        setDoneOrCancelListener( parentActivity );
        View view = inflater.inflate(R.layout.fragment_base_edit_photo, container, false);

        topNavBar = new TopNavBar(view.findViewById(R.id.top_bar));
        topNavBar.titleText.setVisibility(View.GONE);
        topNavBar.useTextAsBackButton();
        topNavBar.backButtonText.setTextColor(getContext().getResources().getColor(R.color.text_color_primary));
        topNavBar.backButtonText.setText( getTitleText() );
        topNavBar.backButtonText.setTypeface(topNavBar.backButtonText.getTypeface(), Typeface.BOLD);
        // Clicks on the next button reach onClick, which handles only the cancel and done ids, so
        // here they have no effect.
        topNavBar.nextButton.setOnClickListener(this);

        previewHolderCL = view.findViewById(R.id.preview_holder);
        preview = view.findViewById(R.id.preview);
        optionsHolderFL = view.findViewById(R.id.options_holder);
        bottomBarHolderFL = view.findViewById(R.id.bottom_bar_holder);
        bottomBarLL = view.findViewById(R.id.bottom_bar);
        cancelButtonTV = view.findViewById(R.id.cancel_button);
        doneButtonTV = view.findViewById(R.id.done_button);

        // The touch listener gives press feedback and the click listener handles the action, so
        // each button needs both.
        cancelButtonTV.setOnTouchListener( new PressedStateOnTouchListener() );
        doneButtonTV.setOnTouchListener( new PressedStateOnTouchListener() );

        cancelButtonTV.setOnClickListener(this);
        doneButtonTV.setOnClickListener(this);

        if(activeInactivePreviewSystemEnabled){
            previewImageView = new ImageView(parentActivity);
            inactivePreviewImageView = new ImageView(parentActivity);

            // Order matters: the inactive view is added first so it lies underneath, and the
            // edited preview on top hides it until a touch makes it invisible.
            preview.addView(inactivePreviewImageView);
            preview.addView(previewImageView);

            preview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // ACTION_DOWN hides the edited image to reveal the inactive one, and ACTION_UP
                    // or ACTION_CANCEL restores it; returning true keeps the gesture so the up
                    // event arrives.
                    if(event.getAction() == MotionEvent.ACTION_DOWN){
                        previewImageView.setVisibility(View.INVISIBLE);
                    }

                    if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                        previewImageView.setVisibility(View.VISIBLE);
                    }

                    return true;
                }
            });

            // Bitmaps set before view creation appear immediately; a null bitmap is skipped and
            // the view stays empty.
            setImageToInactivePreviewImageView();
            setImageToPreviewImageView();
        }

        AdView adView = view.findViewById(R.id.ad_view);

        // Ads are requested only when no purchase is recorded; otherwise the ad view is removed
        // from layout.
        if( SharedPrefsUtil.isAppPurchased(getContext()) ) {
            adView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view stays hidden until the posted runnable runs after layout, so the preview's
        // screen rect is measured before the user sees the screen.
        view.setVisibility(View.INVISIBLE);

        view
        .post(new Runnable() {
            @Override
            public void run() {
                setPreviewRectOnScreen(Utility.getRectOnScreen(BaseEditFragment.this.preview));

                view.setVisibility(View.VISIBLE);

                // The listener runs before ready is set to true.
                if (readyListener != null)
                    readyListener.onReady();

                ready = true;
            }
        });
    }

    /**
     * Copies the values into the existing Rect instead of replacing it, so references handed out
     * by getPreviewRectOnScreen stay current.
     */
    protected void setPreviewRectOnScreen( Rect rect ){
        previewRectOnScreen.set( rect );
    }

    /**
     * For views added by subclasses: their ids are neither cancel nor done, so the base onClick
     * ignores them unless a subclass overrides it.
     */
    protected void setClickListener(View view){
        view.setOnTouchListener( new PressedStateOnTouchListener() );
        view.setOnClickListener( this );
    }

    /**
     * Alpha 0 hides the bar until the posted runnable can read its height. It then starts one bar
     * height down (for example 120 px) and slides to y = 0 over 300 ms. It does nothing before the
     * view exists.
     */
    public void onAddingStarted() {
        if (bottomBarLL != null) {
            bottomBarLL.setAlpha( 0 );
            bottomBarLL.post(
                new Runnable() {
                    @Override
                    public void run() {
                        bottomBarLL.setY(bottomBarLL.getHeight());
                        bottomBarLL.setAlpha( 1 );
                        bottomBarLL.animate()
                                .y(0)
                                .setDuration(300)
                                .start();
                    }
                }
            );
        }
    }

    public void onAddingFinished() {
    }

    /**
     * Slides the bar down by its own height over 200 ms, without changing alpha.
     */
    public void onRemovingStarted() {
        if (bottomBarLL != null) {
            bottomBarLL.animate()
                    .y(bottomBarLL.getHeight())
                    .setDuration(200)
                    .start();
        }
    }

    public void onRemovingFinished() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.cancel_button) {
            onCancel();
        } else if (id == R.id.done_button) {
            onDone();
        }
    }

    protected void onDone(){
        if( doneOrCancelListener != null )
            doneOrCancelListener.onIndividualOptionEditingDone(this);
    }

    protected void onCancel(){
        if( doneOrCancelListener != null )
            doneOrCancelListener.onIndividualOptionEditingCanceled(this);
    }

    /**
     * Back is handled exactly like the cancel button.
     */
    public void onBackPressed() {
        onCancel();
    }

    protected void setImageToPreviewImageView(){
        if(previewImageView != null && previewImage != null)
            previewImageView.setImageBitmap(previewImage);
    }

    protected void setImageToInactivePreviewImageView(){
        if(inactivePreviewImageView != null && inactivePreviewImage != null)
            inactivePreviewImageView.setImageBitmap(inactivePreviewImage);
    }

    /**
     * Shows the current previewImage first, then cancels any earlier task before starting a new
     * one, so a superseded task never updates the view.
     */
    protected void startEditing(){
        if(!generalEditingSystemEnabled){
            return;
        }
        setImageToPreviewImageView();
        cancelEditing();
        editingTask = new EditingTask();
        editingTask.execute();
    }

    /**
     * cancel(false) does not interrupt doInBackground. A task already past its isCancelled check
     * still finishes its edit, but AsyncTask then calls onCancelled instead of onPostExecute.
     */
    protected void cancelEditing(){
        if (editingTask != null) {
            editingTask.cancel(false);
        }
    }

    private EditingTask editingTask;

    /**
     * The string parameter and result carry no data; all input and output go through the
     * fragment's fields.
     */
    private class EditingTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            // A task cancelled before it starts skips the edit entirely.
            if (!isCancelled()) {
                performEditingTaskExecutionAction();
            }
            return "executed";
        }

        @Override
        protected void onPostExecute(String result) {
            if (!isCancelled()) {
                performEditingTaskPostExecutionAction();
            }
        }
    }

    /**
     * Runs on the background thread. It stays silent if there is no source bitmap or the view was
     * never created, and otherwise stores the post-edited result in previewImage.
     */
    protected void performEditingTaskExecutionAction() {
        if (mainEditableImage == null) {
            return;
        }

        if (parentActivity == null) {
            return;
        }

        // The default edit returns its argument, so edited == mainEditableImage and the recycle
        // step below leaves it alone.
        Bitmap edited = edit(mainEditableImage);

        previewImage = parentActivity.getPostEditedImage(edited, editOption);

        //the intermediate bitmap is recycled unless it is still referenced
        if (edited != mainEditableImage && edited != previewImage) {
            edited.recycle();
        }
    }

    /**
     * Runs on the main thread, so it is safe to touch the image view here.
     */
    protected void performEditingTaskPostExecutionAction(){
        setImageToPreviewImageView();
    }

    /**
     * Subclasses override this to return a new bitmap or the input itself. It runs off the main
     * thread and must not modify the input.
     */
    protected Bitmap edit(Bitmap editable){
        return editable;
    }

    @Override
    public void onDestroy() {
        cancelEditing();
        super.onDestroy();
    }
}
