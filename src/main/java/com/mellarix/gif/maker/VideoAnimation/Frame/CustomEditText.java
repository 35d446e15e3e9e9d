package com.mellarix.gif.maker.VideoAnimation.Frame;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of FrameEditTextDialog. It is multi-line in its layout, so Enter inserts a
 * newline, which the dialog turns into a move to the next field.
 */
public class CustomEditText extends AppCompatEditText
{
    public CustomEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
