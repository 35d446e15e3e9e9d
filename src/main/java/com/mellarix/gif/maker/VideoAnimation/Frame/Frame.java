package com.mellarix.gif.maker.VideoAnimation.Frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The frame overlay: draws the chosen frame art of FrameData over whatever lies below it, scaled
 * from the 640x640 design space to the view. Images come from assets/frame_arts and fonts from
 * assets/fonts. When its texts are editable, a tap on a text opens FrameEditTextDialog.
 */
public class Frame extends View
{
    private static final float DESIGN_SIZE=640f;

    // Texts the user typed, by frame and layer. They are static so that every Frame, including the
    // one the GIF is drawn with, shows them until the project is closed.
    private static final Map<String,String> userSavedFrameTexts=new HashMap<>();
    private static final Map<String,Typeface> typefaces=new HashMap<>();

    // Indices into Place.PLACE_KEYS (feature, street, sub-locality, city, state, country, country
    // code) for place formats 101 to 109
    private static final int[][] PLACE_FORMAT_KEY_IDS={{3},{3,4},{4,5},{3,5},{2,3},{0,3},{3,4,6},{1},{4,6}};

    private int frameId=-1;
    private int frameSubId=-1;
    private List<FrameContent> frameContents=new ArrayList<>();
    private Map<String,Bitmap> images=new HashMap<>();
    private boolean textEditable=false;
    private boolean showTextBorder=false;
    private FrameListener frameListener;
    private int touchedContentId=-1;

    private final Paint bitmapPaint=new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint bgPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textBorderPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public Frame(Context context)
    {
        this(context,null);
    }

    public Frame(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        float density=context.getResources().getDisplayMetrics().density;
        textBorderPaint.setStyle(Paint.Style.STROKE);
        textBorderPaint.setStrokeWidth(density);
        textBorderPaint.setColor(Color.WHITE);
        textBorderPaint.setShadowLayer(density,0,0,Color.BLACK);
        textBorderPaint.setPathEffect(new DashPathEffect(new float[]{4*density,3*density},0));
    }

    public static void clearUserSavedFrameTexts()
    {
        userSavedFrameTexts.clear();
    }

    /**
     * Loads frame art subId of category frameId, 0 being none. Auto texts are filled anew on every
     * call, so calling it again after a location was saved shows the new place. Choosing a frame
     * with a place text tells the listener.
     */
    public void setFrame(int frameId, int frameSubId)
    {
        boolean newFrame= frameId!=this.frameId || frameSubId!=this.frameSubId;
        this.frameId=frameId;
        this.frameSubId=frameSubId;

        frameContents=FrameData.getFrameContents(frameId, frameSubId);
        images.clear();

        boolean hasPlace=false;

        for (int i=0;i<frameContents.size();i++)
        {
            FrameContent content=frameContents.get(i);

            if(content.type==FrameContent.IMAGE_TYPE)
            {
                images.put(content.imageName, loadImage(content.imageName));
            }
            else
            {
                fillText(i, content);
                hasPlace|=content.autoPlace;
            }
        }

        invalidate();

        if(newFrame && hasPlace && frameListener!=null)
        {
            frameListener.onFrameWithLocationSelected(frameId, frameSubId);
        }
    }

    public void setTextEditable(boolean textEditable)
    {
        this.textEditable=textEditable;
    }

    public void setShowTextBorder(boolean showTextBorder)
    {
        this.showTextBorder=showTextBorder;
        invalidate();
    }

    public void setFrameListener(FrameListener frameListener)
    {
        this.frameListener=frameListener;
    }

    // A saved user text wins over the auto text, and an auto text over the sample text of FrameData
    private void fillText(int contentId, FrameContent content)
    {
        String savedText=userSavedFrameTexts.get(getSavedTextKey(frameId, frameSubId, contentId));

        if(savedText!=null)
        {
            content.text=savedText;
        }
        else if(content.autoTime)
        {
            content.text=cut(getTimeText(content), content.maxCharacter);
        }
        else if(content.autoPlace)
        {
            // With no saved place the sample name stays
            String placeName=getPlaceText(content.placeFormat);

            if(placeName.length()>0)
            {
                content.text=cut(placeName, content.maxCharacter);
            }
        }
    }

    /**
     * The saved names of the format's place keys, joined by ", ". Formats 101 to 109 are, e.g.,
     * "Paris", "Miami Beach, Florida", "Bali, Indonesia", "Cox's Bazar, Bangladesh", "Times Square,
     * New York City", "Black's Beach, San Diego", "Denver, Colorado, US", "Champs Elysées",
     * "California, US". A missing name is left out.
     */
    private String getPlaceText(int placeFormat)
    {
        StringBuilder placeText=new StringBuilder();

        for (int keyId:PLACE_FORMAT_KEY_IDS[placeFormat-101])
        {
            String name=Place.getPlaceName(getContext(), Place.PLACE_KEYS[keyId]);

            if(name.length()>0)
            {
                placeText.append(placeText.length()>0 ? ", " : "").append(name);
            }
        }
        return placeText.toString();
    }

    private String getTimeText(FrameContent content)
    {
        Calendar now=Calendar.getInstance();
        String pattern;

        switch (content.timeFormat)
        {
            case 1: pattern="yyyy"; break;
            case 2: pattern="MMMM"; break;
            case 3: pattern="EEEE"; break;
            case 4: pattern="MMM"; break;
            case 5: pattern="dd"; break;
            case 101: pattern="MMM dd yyyy"; break;
            case 102: pattern="MMMM yyyy"; break;
            case 201: pattern="HH:mm"; break;
            case 202: pattern="hh:mm"; break;
            case 301: pattern="a"; break;
            case 401:
            {
                // "Good" becomes "Good Morning" from 5, "Good Afternoon" from 12, "Good Evening"
                // from 17 and "Good Night" from 21.
                int hour=now.get(Calendar.HOUR_OF_DAY);
                String partOfDay= hour>=5 && hour<12 ? "Morning" : hour>=12 && hour<17 ? "Afternoon" : hour>=17 && hour<21 ? "Evening" : "Night";
                return content.fixedPreText+" "+partOfDay;
            }
            default: return content.text;
        }

        return new SimpleDateFormat(pattern, Locale.getDefault()).format(now.getTime());
    }

    // An auto text longer than the limit would be refused by the editor, so it is cut to fit
    private static String cut(String text, int maxCharacter)
    {
        return text.length()>maxCharacter ? text.substring(0, maxCharacter) : text;
    }

    private static String getSavedTextKey(int frameId, int frameSubId, int contentId)
    {
        return frameId+"_"+frameSubId+"_"+contentId;
    }

    private Bitmap loadImage(String imageName)
    {
        try (InputStream inputStream=getContext().getAssets().open("frame_arts/"+imageName))
        {
            return BitmapFactory.decodeStream(inputStream);
        }
        catch (IOException e)
        {
            return null;
        }
    }

    // A name with an extension is a file under assets/fonts, any other is a system family
    private Typeface getTypeface(FrameContent content)
    {
        String key=content.fontName+"_"+content.fontStyle;
        Typeface typeface=typefaces.get(key);

        if(typeface==null)
        {
            if(content.fontName.contains("."))
            {
                typeface=Typeface.create(Typeface.createFromAsset(getContext().getAssets(), "fonts/"+content.fontName), content.fontStyle);
            }
            else
            {
                typeface=Typeface.create(content.fontName, content.fontStyle);
            }
            typefaces.put(key, typeface);
        }
        return typeface;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        float scaleX=getWidth()/DESIGN_SIZE;
        float scaleY=getHeight()/DESIGN_SIZE;
        Rect viewRect=new Rect(0,0,getWidth(),getHeight());

        // Layers are drawn in FrameData's order, so later ones lie on top
        for (FrameContent content:frameContents)
        {
            if(content.type==FrameContent.IMAGE_TYPE)
            {
                Bitmap image=images.get(content.imageName);

                if(image!=null)
                {
                    canvas.drawBitmap(image, null, viewRect, bitmapPaint);
                }
            }
            else
            {
                drawText(canvas, content, scaleX, scaleY);
            }
        }
    }

    private void drawText(Canvas canvas, FrameContent content, float scaleX, float scaleY)
    {
        RectF box=getTextBox(content, scaleX, scaleY);

        canvas.save();
        canvas.rotate(content.rotation, box.centerX(), box.centerY());

        if(content.textBgColor!=0)
        {
            bgPaint.setColor(content.textBgColor);
            canvas.drawRect(box, bgPaint);
        }

        String text=content.uppercase ? content.text.toUpperCase(Locale.getDefault()) : content.text;

        textPaint.setTypeface(getTypeface(content));
        textPaint.setStyle(Paint.Style.FILL);
        StaticLayout layout=getFittedLayout(text, content, (int) box.width(), scaleX);

        canvas.save();
        // The lines are centred vertically in the box
        canvas.translate(box.left, box.top+(box.height()-layout.getHeight())/2f);

        // A shadow with no radius is a hard copy, which a tiny radius gives
        if(content.textShadowColorWithAlpha!=0)
        {
            PointF offset=content.textShadowOffset;
            textPaint.setShadowLayer(Math.max(content.textShadowRadius*scaleX,0.01f), offset.x*scaleX, offset.y*scaleY, content.textShadowColorWithAlpha);
        }

        // A positive border thickness strokes the letters only, a negative one fills and strokes them
        if(content.textBorderThickness<=0)
        {
            textPaint.setColor(content.textColor);
            layout.draw(canvas);
            textPaint.clearShadowLayer();
        }

        if(content.textBorderThickness!=0)
        {
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(Math.abs(content.textBorderThickness)*textPaint.getTextSize()/100f);
            textPaint.setColor(content.textBorderColor);
            layout.draw(canvas);
            textPaint.clearShadowLayer();
        }

        canvas.restore();

        if(showTextBorder && content.editable)
        {
            canvas.drawRect(box, textBorderPaint);
        }

        canvas.restore();
    }

    // frame holds x, y, width and height in the design space
    private static RectF getTextBox(FrameContent content, float scaleX, float scaleY)
    {
        RectF frame=content.frame;
        return new RectF(frame.left*scaleX, frame.top*scaleY, (frame.left+frame.right)*scaleX, (frame.top+frame.bottom)*scaleY);
    }

    /**
     * Lays the text out in the box width at the design font size, and shrinks the size in 10%
     * steps until the text fits in the frame's line count.
     */
    private StaticLayout getFittedLayout(String text, FrameContent content, int width, float scale)
    {
        Layout.Alignment alignment= content.textAlignment==FrameContent.CENTER_ALIGNMENT ? Layout.Alignment.ALIGN_CENTER
                : content.textAlignment==FrameContent.RIGHT_ALIGNMENT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;

        float textSize=content.fontSize*scale;
        StaticLayout layout;

        do
        {
            textPaint.setTextSize(textSize);
            layout=new StaticLayout(text, textPaint, Math.max(width,1), alignment, 1f, content.lineSpace*scale, false);
            textSize*=0.9f;
        }
        while (layout.getLineCount()>content.lineCount && textSize>1);

        return layout;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Touches outside the editable texts are left to the views below, e.g. a tap that pauses
        if(!textEditable)
        {
            return false;
        }

        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                touchedContentId=getEditableTextAt(event.getX(), event.getY());
                return touchedContentId>=0;

            case MotionEvent.ACTION_UP:
                if(touchedContentId>=0 && touchedContentId==getEditableTextAt(event.getX(), event.getY()))
                {
                    openEditTextDialog(touchedContentId);
                }
                touchedContentId=-1;
                break;

            case MotionEvent.ACTION_CANCEL:
                touchedContentId=-1;
                break;
        }
        return true;
    }

    // The topmost editable text whose rotated box holds the point, or -1
    private int getEditableTextAt(float x, float y)
    {
        float scaleX=getWidth()/DESIGN_SIZE;
        float scaleY=getHeight()/DESIGN_SIZE;

        for (int i=frameContents.size()-1;i>=0;i--)
        {
            FrameContent content=frameContents.get(i);

            if(content.type==FrameContent.TEXT_TYPE && content.editable)
            {
                RectF box=getTextBox(content, scaleX, scaleY);
                double angle=Math.toRadians(-content.rotation);
                float dx=x-box.centerX();
                float dy=y-box.centerY();
                float rotatedX=(float) (box.centerX()+dx*Math.cos(angle)-dy*Math.sin(angle));
                float rotatedY=(float) (box.centerY()+dx*Math.sin(angle)+dy*Math.cos(angle));

                if(box.contains(rotatedX, rotatedY))
                {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Edits every editable text of the frame, the tapped one focused. Done writes the texts into
     * this frame and keeps them for the other Frames of the project.
     */
    private void openEditTextDialog(int focusedContentId)
    {
        final List<Integer> editableIds=new ArrayList<>();

        for (int i=0;i<frameContents.size();i++)
        {
            if(frameContents.get(i).type==FrameContent.TEXT_TYPE && frameContents.get(i).editable)
            {
                editableIds.add(i);
            }
        }

        final int editedFrameId=frameId;
        final int editedFrameSubId=frameSubId;
        FrameEditTextDialog dialog=new FrameEditTextDialog(getContext());
        dialog.set(frameContents, editableIds, focusedContentId);
        dialog.setListener(new FrameEditTextDialog.Listener()
        {
            @Override
            public void onDone(List<String> textList)
            {
                for (int i=0;i<textList.size();i++)
                {
                    userSavedFrameTexts.put(getSavedTextKey(editedFrameId, editedFrameSubId, editableIds.get(i)), textList.get(i));
                }
                // The frame may have been changed while the dialog was open
                if(editedFrameId==frameId && editedFrameSubId==frameSubId)
                {
                    for (int i=0;i<textList.size();i++)
                    {
                        frameContents.get(editableIds.get(i)).text=textList.get(i);
                    }
                    invalidate();
                }
            }
        });
        dialog.show();
    }

    public interface FrameListener
    {
        void onFrameWithLocationSelected(int frameID, int subFrameID);
    }
}
