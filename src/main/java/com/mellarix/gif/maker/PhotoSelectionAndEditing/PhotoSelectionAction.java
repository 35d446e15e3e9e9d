package com.mellarix.gif.maker.PhotoSelectionAndEditing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellarix.gif.maker.CustomView.ReorderLinearLayout;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.Utils.FileOperation;

/**
 * The strip of selected photos at the bottom of the selection page. Each selected photo gets a
 * thumbnail with a remove button; a long press drags it to another place. The strip's children
 * are kept in the same order as the listener's list.
 */
public class PhotoSelectionAction implements ReorderLinearLayout.MoveListener {

    public interface Listener {
        void onPhotoAdd(SelectedPhotoItem selectedPhotoItem);

        void onPhotoMoved(int fromPosition, int toPosition);

        void onPhotoRemove(int index);
    }

    private Activity context;
    private Listener listener;

    private HorizontalScrollView selectedPhotosScrollView;
    private ReorderLinearLayout selectedPhotosHolder;

    public PhotoSelectionAction(Activity context, ViewGroup activityRootView, Listener listener) {
        this.context = context;
        this.listener = listener;

        selectedPhotosScrollView = activityRootView.findViewById(R.id.selected_photos_scroll_view);
        selectedPhotosHolder = activityRootView.findViewById(R.id.selected_photos_holder);

        selectedPhotosHolder.setMoveListener(this);
        selectedPhotosHolder.setParentScrollableView(selectedPhotosScrollView);
    }

    public LinearLayout getSelectedPhotosHolderLinearLayout() {
        return selectedPhotosHolder;
    }

    /**
     * Adds the photo at the end of the strip, scrolls to it and hands the new item to the
     * listener. The preview is only shown; the item loads its own bitmap from photoPath.
     */
    public void performPhotoSelection(String photoPath, Bitmap previewBitmap) {
        SelectedPhotoItem selectedPhotoItem = new SelectedPhotoItem(context);
        selectedPhotoItem.mainImagePath = photoPath;
        selectedPhotoItem.folder = FileOperation.getNewSelectedPhotoCacheFolder(context);

        final View selectionView = LayoutInflater.from(context).inflate(R.layout.selected_photo_item, selectedPhotosHolder, false);
        ((ImageView) selectionView.findViewById(R.id.image)).setImageBitmap(previewBitmap);

        selectionView.findViewById(R.id.remove_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is read at the time of the click, since drags may have moved the view.
                int index = selectedPhotosHolder.indexOfChild(selectionView);
                selectedPhotosHolder.removeView(selectionView);
                if (listener != null)
                    listener.onPhotoRemove(index);
            }
        });

        selectedPhotoItem.selectionView = selectionView;
        selectedPhotosHolder.addView(selectionView);

        selectionView.setScaleX(0);
        selectionView.setScaleY(0);
        selectionView.animate().scaleX(1).scaleY(1).setDuration(200).start();

        // Posted so the strip has measured its new width first.
        selectedPhotosScrollView.post(new Runnable() {
            @Override
            public void run() {
                selectedPhotosScrollView.smoothScrollTo(selectedPhotosHolder.getWidth(), 0);
            }
        });

        if (listener != null)
            listener.onPhotoAdd(selectedPhotoItem);
    }

    @Override
    public void onChildMoved(int formerIndex, int newIndex) {
        if (listener != null)
            listener.onPhotoMoved(formerIndex, newIndex);
    }
}
