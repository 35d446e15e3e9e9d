/*
 * Overlay fragment for choosing how strongly a filter is applied. When its view is created, a
 * FilterTask renders the filter onto the source bitmap in the background and puts the result into
 * the caller's ImageView. The image's alpha is set to the current intensity, and from then on
 * moving the slider changes that alpha directly. Cancel, Done and the back key each report to the
 * listener with a success flag, cancel the task and animate the panels out. The fragment removes
 * itself when the fade ends.
 */
package com.mellarix.gif.maker.VideoMakerPage;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mellarix.gif.maker.Helper.Helper;
import com.mellarix.gif.maker.PhotoFilter.PhotoFilter;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.Utils.PressedStateOnTouchListener;

public class VideoFilterControlFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {


    private int filterId;
    private int filterSubId;
    private float filterIntensity;

    private SeekBar seekBar;

    private Bitmap imageToBeFiltered;

    /**
     * Stays false until the filtered bitmap is in the ImageView, and also when the filter returns
     * null. Until then, slider moves do not touch the image's alpha.
     */
    private boolean filterDone;

    private FilterTask filterTask;

    private ImageView filteredImageView;

    private Listener listener;

    private FragmentManager fragmentManager;


    /**
     * Used when the system re-creates the fragment, for example after a rotation. That copy has no
     * preview or listener, so Done and Cancel only close it.
     */
    public VideoFilterControlFragment() {
    }

    /**
     * The preview view, source bitmap and listener are held only here. A fragment re-created by
     * the system through the empty constructor has none of them.
     */
    public VideoFilterControlFragment(float filterIntensity, int filterId, int filterSubId, ImageView filteredImageView, Bitmap imageToBeFiltered, FragmentManager fragmentManager, Listener listener) {
        this.filterIntensity = filterIntensity;
        this.filterId = filterId;
        this.filterSubId = filterSubId;
        this.filteredImageView = filteredImageView;
        this.imageToBeFiltered = imageToBeFiltered;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    /**
     * Gives the listener the last slider value, or the constructor's value if the slider was never
     * moved.
     */
    public float getFilterIntensity() {
        return filterIntensity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_control, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        seekBar = view.findViewById(R.id.filter_intensity_controller_seek_bar);

        // Maps an intensity in 0..1 to the bar's own maximum. The listener is attached after
        // setProgress, so this initial value does not go through onProgressChanged.
        int progress = Math.round(Helper.mapValueToNewRange(filterIntensity, 0.0f, 1.0f, 0.0f, seekBar.getMax()));

        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(this);

        setSeekBarProgressText();


        setClickListener(view.findViewById(R.id.cancel_button));
        setClickListener(view.findViewById(R.id.done_button));

        // Runs once per view creation. Its result is applied in onPostExecute on the main thread.
        filterTask = new FilterTask();
        filterTask.execute();

        View filterView = view.findViewById(R.id.filter_intensity_controller_view);
        filterView.setAlpha(0.0f);
        filterView.animate().alpha(1.0f).setDuration(getShowAnimationDuration()).start();

        // The bar is made invisible until it has a height. The posted runnable then moves it down
        // to y equal to its height and slides it up to y 0 over 250 ms.
        final View bottomBar = getView().findViewById(R.id.bottom_bar);
        bottomBar.setAlpha(0.0f);

        bottomBar.post(new Runnable() {
            @Override
            public void run() {
                bottomBar.setAlpha(1.0f);
                bottomBar.setY(bottomBar.getHeight());
                bottomBar.animate().y(0).setDuration(getShowAnimationDuration()).start();
            }
        });


        // Key events reach a view only while it has focus, so the root is made focusable in touch
        // mode and then takes focus to receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Acts on key release only and consumes it, treating back like Cancel. Any other
                // key is passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    if (listener != null)
                        listener.onVideoFilterFragmentFinish(VideoFilterControlFragment.this, false);
                    finish();
                    return true;
                }
                return false;
            }
        });

    }

    private void setClickListener(View view) {
        view.setOnTouchListener(new PressedStateOnTouchListener());
        view.setOnClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 25 with a maximum of 100 gives an intensity of 0.25. The live alpha
        // below uses this value, and so does onPostExecute when the filter finishes later, so
        // moves made during filtering are not lost.
        filterIntensity = (float) (progress) / (float) (seekBar.getMax());

        setSeekBarProgressText();

        if (filterDone) {
            filteredImageView.setAlpha(filterIntensity);
        }
    }

    private void setSeekBarProgressText() {
        final TextView filterIntensityText = (TextView) getView().findViewById(R.id.filter_intensity_text);

        // The cast to int drops the fraction of the mapped 0..100 value.
        filterIntensityText.setText("" + (int) (Helper.mapValueToNewRange(seekBar.getProgress(), 0f, seekBar.getMax(), 0f, 100f)));

        filterIntensityText.post(new Runnable() {
            @Override
            public void run() {
                float textViewXForCurrentSeekBarProgress = ((float) (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / (float) seekBar.getMax()) * seekBar.getProgress();

                int[] positions = new int[2];
                seekBar.getLocationOnScreen(positions);
                textViewXForCurrentSeekBarProgress += positions[0];

                // setX is relative to the text's parent, so the parent's own place on screen is
                // taken off.
                ((View) filterIntensityText.getParent()).getLocationOnScreen(positions);
                textViewXForCurrentSeekBarProgress -= positions[0];

                textViewXForCurrentSeekBarProgress += seekBar.getPaddingLeft();

                // Centres the text on the thumb by moving it left by half its width.
                textViewXForCurrentSeekBarProgress -= filterIntensityText.getWidth() / 2f;


                filterIntensityText.setX(textViewXForCurrentSeekBarProgress);
            }
        });
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.cancel_button) {
            if (listener != null)
                listener.onVideoFilterFragmentFinish(this, false);
            finish();
        } else if (view.getId() == R.id.done_button) {
            if (listener != null)
                listener.onVideoFilterFragmentFinish(this, true);
            finish();
        }
    }

    private void finish() {

        if (filterTask != null) {
            // With cancel(false), a render that has already started runs to its end, but AsyncTask
            // then skips onPostExecute, so the image is not changed after closing.
            filterTask.cancel(false);
            filterTask = null;
        }

        final View bottomBar = getView().findViewById(R.id.bottom_bar);


        bottomBar.animate().y(bottomBar.getHeight()).setDuration(getHideAnimationDuration()).start();
        View filterView = getView().findViewById(R.id.filter_intensity_controller_view);
        // The fragment is removed in the fade's end action, so the 200 ms fade finishes before the
        // view is destroyed.
        filterView.animate().alpha(0).setDuration(getHideAnimationDuration()).withEndAction(new Runnable() {
            @Override
            public void run() {
                getParentFragmentManager().beginTransaction().remove(VideoFilterControlFragment.this).commit();
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers destruction that does not go through finish.
        if (filterTask != null) {
            filterTask.cancel(false);
            filterTask = null;
        }
    }

    private class FilterTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... voids) {

            // The PhotoFilter is created on the worker thread and destroyed there once the one
            // bitmap has been produced.
            PhotoFilter photoFilter = new PhotoFilter(getContext());
            Bitmap filteredBitmap = photoFilter.getFilteredBitmap(filterId, filterSubId, imageToBeFiltered);
            photoFilter.destroy();
            return filteredBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap filteredImage) {
            // Also guards against a cancel that arrives after the render has finished.
            if (isCancelled())
                return;
            if (filteredImage != null) {
                filteredImageView.setImageBitmap(filteredImage);
                filteredImageView.setAlpha(filterIntensity);

                filterDone = true;
            }
        }
    }

    public long getHideAnimationDuration() {
        return 200;
    }

    public long getShowAnimationDuration() {
        return 250;
    }

    public interface Listener {
        void onVideoFilterFragmentFinish(VideoFilterControlFragment videoFilterControlFragment, boolean success);
    }
}
