/*
 * Shows a bitmap inside an active rectangle and lets the user touch, drag, scale, rotate and
 * delete the layer objects drawn over it. Touch events go to a LayerViewGestureDetector, which
 * calls back into this view. A down event picks the topmost object under the finger and moves it
 * to the end of the list, making it the focused object; later callbacks change its centre factors,
 * scale and rotation. Drawing is split across stacked children: the image, the unfocused objects,
 * the focused object with an outline, a translucent overlay outside the active rectangle, and a
 * trash-can icon with a label. On release, an object whose rotated bounds no longer touch the
 * active rectangle is reported for removal, and a touch with no manipulation is reported as a
 * click.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer.Text.TextLayerObject;
import com.mellarix.gif.maker.R;

import java.util.List;

/**
 * A View for displaying and editing layer objects.
 */

public class LayerView extends FrameLayout implements LayerViewGestureDetector.Listener {
    /**
     * Returned by indexOfIntersectedObject when no object contains the point.
     */
    private static final int INVALID_INDEX=-1;

    private String TAG=getClass().getName();
    private LayerViewGestureDetector layerViewGestureDetector;
    /**
     * Drawing order follows list order: index 0 is at the bottom and the last index is on top.
     * While an object is focused it is always the last element.
     */
    private LayerObjectList layerObjectList =new LayerObjectList();
    private Bitmap image;
    /**
     * Set by onDown or onDownSecond when a touch hits an object, and cleared in onUp; null while
     * no gesture targets an object.
     */
    private LayerObject focusedObject;
    private ActiveView activeView;
    private NonFocusedObjectsView nonFocusedObjectsView;
    private FocusedObjectView focusedObjectView;
    private InactiveView inactiveView;
    private ImageView deleteImage;
    private TextView deleteText;
    /**
     * viewRect always matches the measured view size. activeRect is where the image is drawn, and
     * every object's geometry is computed relative to it.
     */
    private RectF viewRect,activeRect;
    /**
     * Path forms of the two rectangles, used for region intersection and for the DIFFERENCE
     * overlay in InactiveView.
     */
    private Path viewPath,activePath;
    private Listener listener;
    /**
     * Records which trash-can drawable is showing, so onTouchEvent swaps resources and label
     * visibility only when the state changes.
     */
    private boolean deleteOpened;
    private int inactiveColor=Color.BLACK;
    /**
     * Determines if an action is already done on focused object.an action is zoom,rotate,drag
     */
    private boolean actionDoneOnFocusedObject;
    /**
     * Used for both the fade-in and the fade-out of the delete controls, and exposed through
     * getShowHideAnimationDuration.
     */
    private long showHideAnimationDuration=100;//in millisecond
    //we keep these variables for efficiency
    private Path focusedObjectPath;
    private Matrix focusedObjectPathMatrix;




    private LayerObjectClickListener layerObjectClickListener;




    public LayerView(Context context) {
        super(context);
        setup();
    }

    public LayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public LayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeping viewRect and viewPath at the measured size lets InactiveView's overlay cover the
        // whole view.
        viewRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        viewPath.reset();
        viewPath.addRect(viewRect, Path.Direction.CW);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first, so focusedObject and its position already reflect this event
        // when the delete state is checked below.
        layerViewGestureDetector.onTouchEvent(event);
        // Drag, scale and rotate callbacks change the focused object without invalidating it, so
        // it is redrawn on every event here.
        focusedObjectView.invalidate();
        if (focusedObject!=null){
            //open the trash can while the focused object is dragged out of the active rect
            if (isFocusedObjectOutsideOfActiveRect()){
                if (!deleteOpened){
                    deleteImage.setImageResource(R.drawable.img_edit_photo_layer_content_delete_open);
                    deleteText.setVisibility(View.INVISIBLE);
                    deleteOpened=true;
                }
            }else if (deleteOpened){
                deleteImage.setImageResource(R.drawable.img_edit_photo_layer_content_delete_closed);
                deleteText.setVisibility(View.VISIBLE);
                deleteOpened=false;
            }
        }
        // Returning true keeps this view receiving the rest of the gesture's move and up events.
        return true;
    }



    /* =============== LayerViewGestureDetector.Listener methods =============== */

    @Override
    public void onDown(float x, float y) {
        // Reset at each new gesture; onUp reads it to tell a plain click from a manipulation.
        actionDoneOnFocusedObject=false;
        //get focused layer object
        int indexOfIntersectedObject=indexOfIntersectedObject(x,y);
        if (indexOfIntersectedObject!=INVALID_INDEX){
            focusedObject=layerObjectList.get(indexOfIntersectedObject);
            // Removing and re-adding moves the object to the end: [A,B,C] with A touched becomes
            // [B,C,A]. This makes A topmost for later hit tests and lets NonFocusedObjectsView
            // skip it as the last element.
            layerObjectList.remove(focusedObject);
            layerObjectList.add(focusedObject);
            nonFocusedObjectsView.invalidate();
        }
    }

    @Override
    public void onDownSecond(float x, float y) {
        // Only when the first finger missed every object, the midpoint of both fingers is
        // hit-tested instead. For example, fingers at (100,200) and (300,400) test (200,300). The
        // first point was stored on ACTION_DOWN.
        if (focusedObject==null){
            float newX=(layerViewGestureDetector.getFirstTouchDownPoint().x+x)/2;
            float newY=(layerViewGestureDetector.getFirstTouchDownPoint().y+y)/2;
            int indexOfIntersectedObject=indexOfIntersectedObject(newX,newY);
            if (indexOfIntersectedObject!=INVALID_INDEX){
                focusedObject=layerObjectList.get(indexOfIntersectedObject);
                layerObjectList.remove(focusedObject);
                layerObjectList.add(focusedObject);
                nonFocusedObjectsView.invalidate();
            }
        }
    }

    @Override
    public void onUp(float x, float y) {
        if (focusedObject!=null){
            //delete layerObject if needed
            if (listener!=null){
                // Removal is only reported to the listener; this view does not take the object out
                // of the list itself.
                if (isFocusedObjectOutsideOfActiveRect()){
                    listener.onLayerObjectRemove(focusedObject);
                }
            }
            //hide
            LayerObject tempFocusedObject=focusedObject;
            // Focus is cleared before invalidating, so nonFocusedObjectsView draws the object
            // again and focusedObjectView draws nothing.
            focusedObject=null;
            focusedObjectView.invalidate();
            nonFocusedObjectsView.invalidate();
            // A manipulated gesture had shown the delete controls, so they are hidden now;
            // otherwise the touch counts as a click.
            if (actionDoneOnFocusedObject){
                showOrHide(false);
            }else {
                //onClick
                if (layerObjectClickListener !=null) {
                    layerObjectClickListener.onLayerObjectClicked(tempFocusedObject);
                }
            }
        }
    }



    @Override
    public void onScroll(float distanceX, float distanceY) {
        if (focusedObject!=null){
            // Stores the position as a fraction of the active rectangle. Dragging 50px right in a
            // 500px-wide rectangle adds 0.1 to centerXFactor.
            focusedObject.centerXFactor +=distanceX/ activeRect.width();
            focusedObject.centerYFactor +=distanceY/ activeRect.height();
            // Only the first manipulation of a gesture fades in the delete controls and calls
            // onShow; the flag stops repeats until the next onDown.
            if (!actionDoneOnFocusedObject){
                showOrHide(true);
                actionDoneOnFocusedObject=true;
            }
        }
    }

    @Override
    public void onScale(float scaleFactor) {
        if (focusedObject!=null){
            float minScale;
            // Scale is clamped to [0.3, 7] for text objects and [0.5, 7] for others. A text scale
            // of 0.4 times 0.5 gives 0.2, which clamps to 0.3; a scale of 6 times 1.5 gives 9,
            // which clamps to 7.
            if (focusedObject instanceof TextLayerObject) minScale=0.3f;
            else minScale=0.5f;
            focusedObject.scale= Math.max(minScale,Math.min(7f,focusedObject.scale *scaleFactor));
            if (!actionDoneOnFocusedObject){
                showOrHide(true);
                actionDoneOnFocusedObject=true;
            }
        }
    }

    @Override
    public void onRotate(float angle) {
        if (focusedObject!=null){
            focusedObject.rotation+=angle;
            // Keeps rotation in (-360, 360) and preserves its sign, because Java's % follows the
            // dividend. For example, 350 + 20 = 370 becomes 10, and -350 - 20 = -370 becomes -10.
            if (focusedObject.rotation==360||focusedObject.rotation==-360){
                focusedObject.rotation =0;
            }
            focusedObject.rotation %=360;
            if (!actionDoneOnFocusedObject){
                showOrHide(true);
                actionDoneOnFocusedObject=true;
            }
        }
    }

    /*----------------------------- Listener -----------------------------*/

    public interface Listener {
        /**
         * Called from onUp when the released object's rotated bounds do not overlap the active
         * rectangle at all.
         */
        void onLayerObjectRemove(LayerObject layerObject);

        /**
         * Called once per gesture, when the first drag, scale or rotate begins and the delete
         * controls start fading in.
         */
        void onShow(LayerView layerView);

        /**
         * Called from onUp after a manipulated gesture, as the delete controls start fading out.
         */
        void onHide(LayerView layerView);
    }

    public interface LayerObjectClickListener{
        /**
         * Called from onUp when an object was touched and released with no drag, scale or rotate.
         */
        void onLayerObjectClicked(LayerObject layerObject);
    }

    /*----------------------------- public methods -----------------------------*/

    /**
     * Redraws the contents of the LayerView
     */
    public void refresh(){
        // Redraws only the two object layers; the image and the overlay are not invalidated.
        nonFocusedObjectsView.invalidate();
        focusedObjectView.invalidate();
    }

    public void setLayerObjectList(LayerObjectList layerObjectList) {
        // Replaces the list without redrawing; call refresh afterwards to show the new objects.
        this.layerObjectList=layerObjectList;
    }

    public void setInactiveColor(int color) {
        inactiveColor=color;
        inactiveView.invalidate();
    }

    public void setImage(Bitmap image){
        // ActiveView stretches this bitmap to fill activeRect.
        this.image=image;
        activeView.invalidate();
    }

    /**
     * Sets the active rectangle of the view.
     *
     * @param left   left of the active rectangle
     * @param top    top of the active rectangle
     * @param right  right of the active rectangle
     * @param bottom bottom of the active rectangle
     */
    public void setActiveRect(float left, float top, float right, float bottom) {
        activeRect.set(left, top, right, bottom);
        activePath.reset();
        activePath.addRect(activeRect, Path.Direction.CW);
        // The image and overlay depend on activeRect, and the delete controls are positioned in
        // the space below it, so all three are updated here.
        activeView.invalidate();
        inactiveView.invalidate();
        setupDeleteContents();
    }

    public RectF getActiveRectOnScreen(){
        // Adds the view's on-screen top-left to activeRect's offset. A view at (0,100) with
        // activeRect at left 20, top 30 gives a screen rectangle starting at (20,130).
        int[] location = new int[2];
        getLocationOnScreen(location);
        RectF rectOnScreen=new RectF();
        rectOnScreen.left=location[0]+activeRect.left;
        rectOnScreen.top=location[1]+activeRect.top;
        rectOnScreen.right=rectOnScreen.left+activeRect.width();
        rectOnScreen.bottom=rectOnScreen.top+activeRect.height();
        return rectOnScreen;
    }

    public List<LayerObject> getLayerObjectList() {
        // Returns the live list rather than a copy, so changes made by callers appear after
        // refresh.
        return layerObjectList;
    }

    public long getShowHideAnimationDuration() {
        return showHideAnimationDuration;
    }

    public void setListener(Listener listener) {
        this.listener=listener;
    }

    public void setLayerObjectClickListener(LayerObjectClickListener layerObjectClickListener) {
        this.layerObjectClickListener=layerObjectClickListener;
    }

    /*----------------------------- utility methods -----------------------------*/

    private void setup() {
        // Geometry objects are created before any child view, because onMeasure and setActiveRect
        // write into them.
        viewRect=new RectF();
        activeRect =new RectF();
        viewPath=new Path();
        activePath=new Path();
        focusedObjectPath=new Path();
        focusedObjectPathMatrix=new Matrix();

        activeView=new ActiveView(getContext());
        nonFocusedObjectsView =new NonFocusedObjectsView(getContext());
        focusedObjectView =new FocusedObjectView(getContext());
        inactiveView =new InactiveView(getContext());
        deleteImage=new ImageView(getContext());
        deleteText=new TextView(getContext());

        // Children are drawn in the order they are added, so this order sets the stacking from the
        // image at the bottom up to the delete label.
        addView(activeView);// draws the image
        addView(nonFocusedObjectsView);//draws all layer objects except the focused object
        addView(focusedObjectView);//draws the selected layer object
        addView(inactiveView);//draws the semi transparent effect over the inactive region of the view
        addView(deleteImage);//shows trash can icon when user is about to delete his sticker
        addView(deleteText);


        deleteImage.setImageResource(R.drawable.img_edit_photo_layer_content_delete_closed);
        // addView assigns default FrameLayout params, so getLayoutParams is non-null here. The
        // icon is sized to 66dp square.
        deleteImage.getLayoutParams().width=convertDpToPixel(66);
        deleteImage.getLayoutParams().height=convertDpToPixel(66);
        deleteImage.requestLayout();

        deleteText.setText("Drag here to delete");
        deleteText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        deleteText.setTextColor(Color.WHITE);
        deleteText.getLayoutParams().width=ViewGroup.LayoutParams.WRAP_CONTENT;
        deleteText.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
        deleteText.requestLayout();

        // The overlay is drawn at 70% opacity. The delete icon and label start fully transparent
        // until showOrHide fades them in.
        inactiveView.setAlpha(0.7f);
        deleteText.setAlpha(0f);
        deleteImage.setAlpha(0f);
        // Created last, with this view as its listener, so every callback finds the fields above
        // already set.
        layerViewGestureDetector=new LayerViewGestureDetector(getContext(),this);
    }

    private int convertDpToPixel(float dp){
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The scale is densityDpi divided by 160. At 480 dpi the scale is 3, so 66dp becomes
        // 198px.
        float densityScale = metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(dp * densityScale);
    }


    private void setupDeleteContents(){
        //setup delete
        float deleteImageX=(viewRect.centerX()-deleteImage.getWidth()/2f);
        float deleteImageY=(activeRect.bottom+(viewRect.bottom-activeRect.bottom)/2f-deleteImage.getHeight()/2f);
        deleteImage.setX(deleteImageX);
        deleteImage.setY(deleteImageY);

        deleteText.setX(viewRect.centerX()-deleteText.getWidth()/2f);
        // Places the label directly under the icon.
        deleteText.setY(deleteImageY+deleteImage.getHeight());
    }



    /**
     * Shows or hides the content related to delete.
     *
     * @param show true to show, false to hide
     */
    private void showOrHide(boolean show) {
       // Only alpha is animated. The listener below is notified at once, not when the fade
       // finishes.
       deleteImage.animate().alpha(show?1f:0f).setDuration(showHideAnimationDuration).start();
       deleteText.animate().alpha(show?1f:0f).setDuration(showHideAnimationDuration).start();
        if (listener!=null){
            if (show){
                listener.onShow(this);
            }else {
                listener.onHide(this);
            }
        }
    }



    /**
     * @return true if the rotated rectangle of the focused object is outside of {@code activeRect}.
     * Otherwise returns false
     */
    private boolean isFocusedObjectOutsideOfActiveRect() {
        // Builds the object's bounds from activeRect and rotates them about their centre by the
        // object's rotation. The result is then compared with activePath as regions clipped to the
        // view. Any partial overlap counts as inside.
        RectF bounds=focusedObject.getRect( activeRect);
        focusedObjectPath.reset();
        focusedObjectPath.addRect(bounds,Path.Direction.CW);
        focusedObjectPathMatrix.setRotate(focusedObject.rotation,bounds.centerX(),bounds.centerY());
        focusedObjectPath.transform(focusedObjectPathMatrix);
        boolean outsideOfActiveRect=!doPathsIntersect(focusedObjectPath, activePath,new Region(0,0,getWidth(),getHeight()));
        return outsideOfActiveRect;
    }

    private boolean doPathsIntersect(Path path1,Path path2,Region clip){
        Region region1=new Region();
        region1.setPath(path1,clip);

        Region region2=new Region();
        region2.setPath(path2,clip);

        boolean intersect=true;//if there is an intersection
        // quickReject is a cheap bounds check that returns true when the regions surely do not
        // meet. Otherwise op INTERSECT replaces region1 with the overlap and returns whether that
        // overlap is non-empty.
        if (region1.quickReject(region2)){
            intersect= false;
        }else {
            intersect=region1.op(region2, Region.Op.INTERSECT);
        }
        return intersect;
    }

    /**
     * @return index of the topmost layer object whose rotated rectangle contains the point,
     * or {@code INVALID_INDEX} if none
     */
    private int indexOfIntersectedObject(float x, float y) {
        // Scans from the end, so the topmost (last drawn) object containing the point wins.
        for (int i = layerObjectList.size() - 1; i >= 0; i--) {
            LayerObject layerObject = layerObjectList.get(i);
            if (ifRotatedRectContainsPoint(layerObject.getRect(activeRect), layerObject.rotation, x, y)) {
                return i;
            }
        }
        return INVALID_INDEX;
    }

    private boolean ifRotatedRectContainsPoint(RectF rect, float rotation, float x, float y) {
        //rotate the point back instead of rotating the rectangle
        Matrix matrix = new Matrix();
        // Rotating the point by the opposite angle about the rectangle's centre lets an
        // axis-aligned contains() test a rotated rectangle. With rotation 90, a point 50px below
        // the centre maps to 50px right of it.
        matrix.setRotate(-rotation, rect.centerX(), rect.centerY());
        float[] point = {x, y};
        matrix.mapPoints(point);
        return rect.contains(point[0], point[1]);
    }



    /**
     * Contains the image
     */
    private class ActiveView extends View {
        ActiveView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (image!=null) {
                Paint imagePaint=new Paint();
                imagePaint.setAntiAlias(true);
                imagePaint.setFilterBitmap(true);
                imagePaint.setDither(true);
                // A null source rectangle draws the whole bitmap, scaled to fill activeRect.
                canvas.drawBitmap(image,null, activeRect,imagePaint);
            }
        }
    }

    /**
     * Contains all layer objects except the focused one
     */
    private class NonFocusedObjectsView extends View {
        NonFocusedObjectsView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (layerObjectList.size() > 0) {
                int lastIndex=layerObjectList.size() - 1;
                // While an object is focused it is the last element and FocusedObjectView draws
                // it, so it is skipped here. The lastIndex >= 0 check covers a list that holds
                // only the focused object.
                if (focusedObject!=null) lastIndex--;
                for (int i = 0; lastIndex>=0 && i <= lastIndex; i++) {
                    LayerObject layerObject = layerObjectList.get(i);
                    layerObject.draw(canvas, activeRect);
                }
            }
        }
    }

    /**
     * Contains the focused object if exists
     */
    private class FocusedObjectView extends View {
        private Paint paint;
        FocusedObjectView(Context context) {
            super(context);

            paint=new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            // A 2dp white stroke outlines the focused object.
            paint.setStrokeWidth(convertDpToPixel(2));
            paint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (focusedObject!=null){
                focusedObject.draw(canvas, activeRect);
                RectF bounds=focusedObject.getRect( activeRect);
                // The canvas is rotated about the bounds' centre so the outline matches the
                // object's rotation; save and restore keep that rotation from reaching any later
                // drawing.
                canvas.save();
                canvas.rotate(focusedObject.rotation,bounds.centerX(),bounds.centerY());
                canvas.drawRect(bounds,paint);
                canvas.restore();
            }
        }
    }

    /**
     * Draws a color with semi transparency over the inactive region of this view.
     */
    private class InactiveView extends View {
        InactiveView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            //draw the over layer
            Paint overLayerPaint = new Paint();
            overLayerPaint.setColor(inactiveColor);
            Path overLayerPath = new Path();
            // The full-view path minus the active path leaves the frame outside the active
            // rectangle. That frame is filled with inactiveColor, and the view's 0.7 alpha from
            // setup makes it translucent.
            overLayerPath.set(viewPath);
            overLayerPath.op(activePath, Path.Op.DIFFERENCE);
            canvas.drawPath(overLayerPath, overLayerPaint);
        }
    }
}
