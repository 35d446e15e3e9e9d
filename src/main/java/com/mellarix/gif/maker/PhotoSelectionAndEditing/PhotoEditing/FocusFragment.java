/*
 * Adds a focus effect: the image outside a chosen region is blurred while the region stays sharp,
 * in an off, radial or linear shape. Three tagged buttons and a FocusView overlay on the preview
 * set the shape; FocusView reports the region and rotation through onFocus, which stores them as
 * strings in values and starts rendering. The static editImage scales a shape mask to the region,
 * rotates it about the region's centre on a full-size canvas, masks the input with it and draws
 * the result over a blurred copy. Any exception during rendering returns the input unchanged.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import com.mellarix.gif.maker.CustomView.FocusView;
import com.mellarix.gif.maker.PhotoFilter.RenderScriptFilter;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.Utils.BitmapOperation;
import com.mellarix.gif.maker.Utils.PressedStateOnTouchListener;

import java.util.ArrayList;
import java.util.List;

public class FocusFragment extends BaseEditFragment implements FocusView.FocusListener {

    /**
     * Ordinals index values; the RECT entries are fractions of image width and height, and
     * ROTATION is in degrees about the region's centre.
     */
    public enum Value {TYPE, RECT_L, RECT_T, RECT_R, RECT_B, ROTATION}
    private String[] values = new String[Value.values().length];

    private FocusView focusView;
    private List<ImageView> optionButtons;

    public FocusFragment(EditPhotoActivity.Option option) {
        super(option);
        enableGeneralEditingSystem();
    }

    /**
     * Every entry becomes "0", so the default is type off with an empty region and no rotation.
     */
    public static void setupDefaultValues(String[] values) {
        for(int i=0; i<values.length; i++) {
            if(i == Value.TYPE.ordinal()) {
                values[i] = Integer.toString(0);
            } else {
                values[i] = "0";
            }
        }
    }

    /**
     * Copies into the fragment's own array, so the source needs at least six entries and later
     * changes to it are not seen here.
     */
    public void setValues(String[] values) {
        for(int i=0; i<this.values.length; i++) {
            this.values[i] = values[i];
        }
    }

    /**
     * Returns the live array, not a copy.
     */
    public String[] getValues() {
        return values;
    }

    /**
     * The static form reads any values array; the instance form reads this fragment's array.
     */
    private static String getValue(String[] values, Value value) { return values[value.ordinal()]; }
    private String getValue(Value value) {
        return getValue(values, value);
    }

    private void setValue(Value value, String setVal) {
        values[value.ordinal()] = setVal;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        topNavBar.nextButton.setVisibility(View.GONE);

        getLayoutInflater().inflate(R.layout.fragment_edit_focus_options_view,
                optionsHolderFL);

        optionButtons = new ArrayList<>();

        ImageView offButton = optionsHolderFL.findViewById(R.id.option_off_button);
        ImageView radialButton = optionsHolderFL.findViewById(R.id.option_radial_button);
        ImageView linearButton = optionsHolderFL.findViewById(R.id.option_linear_button);

        // tags hold the focus type: 0 off, 1 radial, 2 linear
        offButton.setTag(0);
        radialButton.setTag(1);
        linearButton.setTag(2);

        optionButtons.add(offButton);
        optionButtons.add(radialButton);
        optionButtons.add(linearButton);

        // Each button gets a pressed-state touch listener and a click handler that sends its tag
        // to the overlay as the new type and moves the highlight.
        for(int i=0; i<optionButtons.size(); i++) {
            setClickListener(optionButtons.get(i));
            optionButtons.get(i).setOnTouchListener(new PressedStateOnTouchListener());
            optionButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is the boxed int set above, so the cast unboxes it to 0, 1 or 2.
                    int typeTag = (int) view.getTag();
                    focusView.setFocusType(typeTag);
                    performButtonSelection(typeTag);
                }
            });
        }

        // The image view goes in before the focus view, so the overlay is drawn on top of the
        // image.
        previewImageView = new ImageView(parentActivity);
        preview.addView(previewImageView);

        // creating focus view for children implementation
        focusView = new FocusView(parentActivity);
        // Restores the overlay from saved values, so setValues or setupDefaultValues must have
        // filled the array first; a null entry makes the parse throw.
        int type = Integer.parseInt(getValue(Value.TYPE));
        float rectL = Float.parseFloat(getValue(Value.RECT_L));
        float rectT = Float.parseFloat(getValue(Value.RECT_T));
        float rectR = Float.parseFloat(getValue(Value.RECT_R));
        float rectB = Float.parseFloat(getValue(Value.RECT_B));

        float rotation = Float.parseFloat(getValue(Value.ROTATION));

        focusView.setFocusType(type);

        focusView.setDefaultNormalizedFocusRect(new RectF(rectL, rectT, rectR, rectB));
        focusView.setDefaultRotation(rotation);
        focusView.setFocusListener(this);
        preview.addView(focusView);

        setImageToPreviewImageView();
        performButtonSelection(type);

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Tints only the button whose tag equals the type and clears the tint on the rest, so an
     * unknown type leaves all three untinted.
     */
    private void performButtonSelection(int type) {
        int color = parentActivity.getResources().getColor(R.color.content_color_primary);
        for(int i=0; i<optionButtons.size(); i++) {
            if(type == (int) optionButtons.get(i).getTag()) {
                ImageViewCompat.setImageTintList(optionButtons.get(i), ColorStateList.valueOf(color));
            } else {
                ImageViewCompat.setImageTintList(optionButtons.get(i), null);
            }
        }
    }

    /**
     * Stores every reported value and renders again, so each change on the overlay re-blurs the
     * full image.
     */
    @Override
    public void onFocus(int type, float rectL, float rectT, float rectR, float rectB, float rotation,
                        FocusView focusView) {

        setValue(Value.TYPE, Integer.toString(type));
        setValue(Value.RECT_L, Float.toString(rectL));
        setValue(Value.RECT_T, Float.toString(rectT));
        setValue(Value.RECT_R, Float.toString(rectR));
        setValue(Value.RECT_B, Float.toString(rectB));
        setValue(Value.ROTATION, Float.toString(rotation));

        startEditing();
    }

    @Override
    protected Bitmap edit(Bitmap input) {
        return editImage(input, parentActivity, values);
    }

    /**
     * Type 0 returns the input; type 1 uses the radial mask and type 2 the linear one.
     */
    public static Bitmap editImage(Bitmap input, Context context, String[] values) {
        try {
            int type = Integer.parseInt(values[Value.TYPE.ordinal()]);
            if (type == 0) return input;

            RectF focusRect = new RectF();

            float rectL = Float.parseFloat(values[Value.RECT_L.ordinal()]);
            float rectT = Float.parseFloat(values[Value.RECT_T.ordinal()]);
            float rectR = Float.parseFloat(values[Value.RECT_R.ordinal()]);
            float rectB = Float.parseFloat(values[Value.RECT_B.ordinal()]);

            float rotation = Float.parseFloat(values[Value.ROTATION.ordinal()]);

            // Scales the fractions to pixels; on a 1000 by 800 image, 0.25, 0.25, 0.75, 0.75 gives
            // 250, 200, 750, 600.
            focusRect.set(rectL * input.getWidth(), rectT * input.getHeight(),
                    rectR * input.getWidth(), rectB * input.getHeight());

            Bitmap maskBitmap = null;
            int w = 0, h = 0;

            // With that 500 by 400 region, the radial mask is scaled to 1000 by 800 and the linear
            // mask to 500 by 800. Any other type leaves the mask null, and the default empty
            // region makes the size zero; both throw in the scaling call and end in the catch.
            if (type == 1) {
                BitmapOperation bitmapOperation = new BitmapOperation(context);
                maskBitmap = bitmapOperation.getBitmapFromResource(R.drawable.radial_focus_mask);

                w = Math.round(focusRect.width() * 2.0f);
                h = Math.round(focusRect.height() * 2.0f);
            } else if (type == 2) {
                BitmapOperation bitmapOperation = new BitmapOperation(context);
                maskBitmap = bitmapOperation.getBitmapFromResource(R.drawable.linear_focus_mask);

                w = Math.round(focusRect.width());
                h = Math.round(focusRect.height() * 2.0f);
            }

            Bitmap tempMaskBitmap = Bitmap.createScaledBitmap(maskBitmap,
                    w, h, true);
            // The resource bitmap is freed only when scaling produced a new bitmap.
            if (maskBitmap != tempMaskBitmap) {
                maskBitmap.recycle();
            }
            maskBitmap = tempMaskBitmap;

            // A transparent canvas the size of the input, on which the mask is drawn centred on
            // the region and rotated about that centre; save and restore confine the rotation to
            // this one draw.
            Bitmap maskOutput = Bitmap.createBitmap(input.getWidth(),
                    input.getHeight(), input.getConfig());
            Canvas maskCanvas = new Canvas(maskOutput);
            maskCanvas.drawColor(Color.TRANSPARENT);
            maskCanvas.save();
            maskCanvas.rotate(rotation, focusRect.centerX(), focusRect.centerY());
            maskCanvas.drawBitmap(maskBitmap,
                    focusRect.centerX() - maskBitmap.getWidth() / 2.0f,
                    focusRect.centerY() - maskBitmap.getHeight() / 2.0f, null);
            maskCanvas.restore();
            if (maskBitmap != maskOutput) {
                maskBitmap.recycle();
            }

            maskBitmap = maskOutput;
            // The input is combined with the positioned mask, and the mask canvas is freed if it
            // is neither the result nor the input.
            maskOutput = BitmapOperation.getMaskedBitmap(input, maskBitmap);

            if (maskBitmap != maskOutput && maskBitmap != input) {
                maskBitmap.recycle();
            }

            // blurring the image here
            float blurRadius = 10;
            // A fixed blur radius of 10, with the filter object released straight after use.
            RenderScriptFilter renderScriptFilter = new RenderScriptFilter(context);
            Bitmap blurredBitmap = renderScriptFilter.getBlurredBitmap(input, blurRadius);
            renderScriptFilter.destroy();

            // The blurred copy is drawn first and the masked image over it, so the masked part of
            // the input covers the blur.
            Bitmap output = Bitmap.createBitmap(input.getWidth(),
                    input.getHeight(), input.getConfig());
            Canvas canvas = new Canvas(output);

            canvas.drawBitmap(blurredBitmap, 0, 0, null);
            canvas.drawBitmap(maskOutput, 0, 0, null);

            // The blurred and masked intermediates are freed unless one of them is the output or
            // the input.
            if (blurredBitmap != output && blurredBitmap != input) {
                blurredBitmap.recycle();
            }

            if (maskOutput != output && maskOutput != input) {
                maskOutput.recycle();
            }

            return output;

        } catch (Exception e) {
            // Any failure, including a bad number string or an invalid mask size, leaves the image
            // unedited.
            return input;
        }
    }
}
