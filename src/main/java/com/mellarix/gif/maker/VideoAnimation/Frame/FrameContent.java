package com.mellarix.gif.maker.VideoAnimation.Frame;

import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * One layer of a frame art, in a 640x640 design space. An image layer covers the whole frame. A
 * text layer sits in frame, which holds x, y, width and height (left, top, right, bottom are NOT
 * edges here).
 */
public class FrameContent
{
    public static final int IMAGE_TYPE=1;
    public static final int TEXT_TYPE=2;

    public static final int LEFT_ALIGNMENT=0;
    public static final int CENTER_ALIGNMENT=1;
    public static final int RIGHT_ALIGNMENT=2;

    public int type=IMAGE_TYPE;

    // Asset file under frame_arts/
    public String imageName;

    public RectF frame;
    public String text="";
    // Auto time format 401 puts this in front of the part of the day, e.g. "Good Evening"
    public String fixedPreText="";
    // A file under fonts/, or a system family when it has no extension
    public String fontName;
    public int fontStyle=Typeface.NORMAL;
    public float fontSize;
    public int maxCharacter;
    public int textColor;
    public int textAlignment=LEFT_ALIGNMENT;
    public boolean uppercase=false;
    // Degrees, about the centre of frame
    public float rotation=0;
    public int lineCount=1;
    public float lineSpace=0;
    // 0 means no shadow, no background and no border
    public int textShadowColorWithAlpha=0;
    public PointF textShadowOffset=new PointF(0,0);
    public float textShadowRadius=0;
    public int textBgColor=0;
    public int textBorderColor=0;
    // Percent of the font size. A negative value fills the text and strokes it, a positive one
    // strokes it only.
    public float textBorderThickness=0;
    public boolean editable=true;
    public boolean autoTime=false;
    public int timeFormat;
    public boolean autoPlace=false;
    public int placeFormat;
}
