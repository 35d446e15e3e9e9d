/*
 * A full-screen dialog lets the user edit the text of several frame content items and hands the
 * edited strings back through Listener.onDone. set() must be called before the dialog is first
 * shown, because onCreate calls open(), which reads editableIds and frameContentList to build one
 * scroll item per editable id. Each item's TextWatcher enforces that item's character limit, turns
 * pasted newlines into spaces, and treats a typed newline as a jump to the next field. Items whose
 * content is auto-place show a panel of place-name suggestions, built by setLocationSuggestions
 * and moved into the focused item by addLocationSuggestions. A receiver registered in onStart and
 * removed in onStop rebuilds that panel when connectivity or location providers change, and
 * currentFocusedItemPosition ties focus, scrolling and suggestion clicks together.
 */
package com.mellarix.gif.maker.VideoAnimation.Frame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.TopNavBar;
import com.mellarix.gif.maker.Utils.CheckNetwork;
import com.mellarix.gif.maker.Utils.Utility;
import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class FrameEditTextDialog extends Dialog
{
    private Context context;
    /**
     * Requests a fresh location when location becomes available; any pending request is cancelled
     * in dismiss().
     */
    private Place location;
    private Listener listener;
    /**
     * Root height recorded when a field gains focus; the layout listener compares it with the
     * current height to detect the keyboard resizing the window.
     */
    private int rootViewHeight;
    private View rootView;
    /**
     * Inflated scroll items in editableIds order, so index i here matches editableIds.get(i) and
     * entry i of the list passed to onDone.
     */
    private List<View> itemList;
    /**
     * Index into itemList of the field that last gained focus. It starts at the item for
     * defaultFocusedId, or stays 0 if that id is not editable, and it is read by the layout
     * listener and by suggestion clicks.
     */
    private int currentFocusedItemPosition;
    /**
     * Created and registered only once, on the first focus gain, and removed in dismiss().
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private FocusControllableScrollView editingContentsScroller;
    /**
     * Indexed by the ids in editableIds, not by item position.
     */
    private List<FrameContent> frameContentList;
    private List<Integer> editableIds;
    private int defaultFocusedId;
    private BroadcastReceiver broadcastReceiver;
    private LinearLayout editingContentsContainer;
    /**
     * One shared suggestion view, either a chip layout or a message, that is moved into whichever
     * location item is focused.
     */
    private View suggestionView;
    /**
     * Measured height of suggestionView, used as the end height when a holder expands.
     */
    private int suggestionViewHeight;
    /**
     * Step counter for the shake animation; it runs from 1 to 6 and is reset to 0 each time a
     * shake starts.
     */
    private int maxCharacterAnimCount;
    private boolean maxCharacterAnimRunning=false;
    /**
     * Tag put on scroll items whose content is auto-place; addLocationSuggestions shows
     * suggestions only in items with this tag.
     */
    private final String IS_LOCATION_TAG="this_is_location";

    FrameEditTextDialog(Context context)
    {
        super(context, R.style.FrameEditTextDialogTheme);
        // Not cancelable, but onBackPressed below dismisses the dialog directly, so back still
        // closes it.
        setCancelable(false);
        location=new Place(context);
    }


    /**
     * The lists are kept by reference and read in open(), so this must run before the dialog is
     * shown. defaultFocusedId is an id from editableIds, not a position.
     */
    public void set(List<FrameContent> frameContentList, List<Integer> editableIds,int defaultFocusedId)
    {
        this.frameContentList=frameContentList;
        this.editableIds=editableIds;
        this.defaultFocusedId=defaultFocusedId;
    }

    public void setListener(Listener listener)
    {
        this.listener=listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_edit_text_layout);

        context=getContext();
        itemList=new ArrayList<>();

        rootView=findViewById(R.id.root);

        editingContentsScroller=findViewById(R.id.editing_contents_scroller);
        // Items are added to the scroller's first child, which the layout must provide as a
        // LinearLayout.
        editingContentsContainer=(LinearLayout) editingContentsScroller.getChildAt(0);

        TopNavBar topNavBar = new TopNavBar(findViewById(R.id.top_bar));
        topNavBar.titleText.setVisibility(View.GONE);
        topNavBar.useTextAsBackButton();
        topNavBar.useTextAsNextButton();
        topNavBar.nextButtonText.setText("Done");
        topNavBar.backButtonText.setText("Cancel");
        
        topNavBar.nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Reads each field's current text in item order; the dialog is dismissed whether
                // or not a listener is set.
                if(listener!=null)
                {
                    List<String> stringList=new ArrayList<>();

                    for (int i=0;i<itemList.size();i++)
                    {
                        EditText thisEditText=itemList.get(i).findViewById(R.id.main_edit_text_field);
                        stringList.add(thisEditText.getText().toString());
                    }

                    listener.onDone(stringList);
                }
                dismiss();
            }
        });
        // Cancel closes without calling the listener, so edits are discarded.
        topNavBar.backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        // Builds the items only after the views above are looked up, since open() uses
        // editingContentsContainer and rootView.
        open();
    }

    public void open()
    {
        LayoutInflater inflater = LayoutInflater.from(context);

        final int totalEditor=editableIds.size();
        // Vertical gap in dp by editor count: 70 for one, 35 for two, 25 for three or more, then
        // converted to pixels.
        int layoutTopPadBottomPad = totalEditor == 1 ? 70 : totalEditor == 2 ? 35 : 25;
        layoutTopPadBottomPad = Utility.convertDpToPixel(layoutTopPadBottomPad, context);

        for (int i=0;i<totalEditor;i++)
        {
            final int  itemIteration = i;

            int thisId=editableIds.get(i);
            final FrameContent thisContent=frameContentList.get(thisId);

            if(thisId==defaultFocusedId)
            {
                currentFocusedItemPosition=i;
            }

            View scrollItem = inflater.inflate(R.layout.frame_text_editing_layout_scroll_item, null);
            editingContentsContainer.addView(scrollItem);

            itemList.add(scrollItem);

            // Only the first item gets top padding; every item gets bottom padding, so the gaps
            // between items stay equal.
            if(i==0)
            {
                scrollItem.setPadding(0,layoutTopPadBottomPad,0,layoutTopPadBottomPad);
            }
            else
            {
                scrollItem.setPadding(0,0,0,layoutTopPadBottomPad);
            }

            TextView serialNumberText=scrollItem.findViewById(R.id.serial_number_text);

            // Numbers the labels from 1 only when there is more than one field.
            if(editableIds.size()>1)
            {
                serialNumberText.setText("Edit Text ("+(i+1)+")");
            }
            else
            {
                serialNumberText.setText("Edit Text");
            }

            ImageView typeIconImage=scrollItem.findViewById(R.id.text_type_icon_image);

            // autoTime is tested first, so content flagged both ways gets the time icon and no
            // location tag, and shows no suggestions.
            if(thisContent.autoTime)
            {
                typeIconImage.setImageResource(R.drawable.frameedit_timeicon);
            }
            else if(thisContent.autoPlace)
            {
                typeIconImage.setImageResource(R.drawable.frameedit_locationicon);
                scrollItem.setTag(IS_LOCATION_TAG);
            }

            final LinearLayout suggestionHolder=scrollItem.findViewById(R.id.suggestion_holder);

            final TextView remainingCharacterText=scrollItem.findViewById(R.id.remaining_character_text);

            final CustomEditText mainEditText=scrollItem.findViewById(R.id.main_edit_text_field);
            // Fields start non-focusable so none takes focus while the list is built. The touch
            // listener and the posted focus request below make them focusable later.
            mainEditText.setFocusable(false);

            mainEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean hasFocus)
                {
                    // On gaining focus, the item's position is recorded before suggestions are
                    // added and before scrolling, because both read currentFocusedItemPosition.
                    if(hasFocus)
                    {
                        currentFocusedItemPosition = itemIteration;

                        addLocationSuggestions();

                        editingContentsScroller.bringViewInVisibleParentRectSmoothly(editingContentsContainer.getChildAt(currentFocusedItemPosition));

                        rootViewHeight=rootView.getHeight();

                        // The listener reads currentFocusedItemPosition each time it runs, so a
                        // single instance keeps following later focus changes.
                        if(globalLayoutListener==null)
                        {
                            // Keep the focused item visible when the keyboard resizes the root view
                            globalLayoutListener=new ViewTreeObserver.OnGlobalLayoutListener()
                            {
                                @Override
                                public void onGlobalLayout()
                                {
                                    if (rootViewHeight != rootView.getHeight())
                                    {
                                        editingContentsScroller.bringViewInVisibleParentRectSmoothly(editingContentsContainer.getChildAt(currentFocusedItemPosition));
                                    }
                                }
                            };
                            rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                        }
                    }
                    else
                    {
                        // Collapses this item's holder, and removing its children frees
                        // suggestionView so the next focused location item can add it.
                        changeHeightWithAnimation(suggestionHolder.getHeight(),0,suggestionHolder);

                        suggestionHolder.removeAllViews();
                    }
                }
            });

            mainEditText.addTextChangedListener(new TextWatcher()
            {
                // Guards re-entry, because afterTextChanged edits the text itself and that edit
                // fires this watcher again.
                private boolean editing=false;
                private int start;
                private int end;
                private String beforeText;
                private int selectionStart;
                private int selectionEnd;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                    // Snapshots the text and selection before the edit so an over-limit change can
                    // be reverted.
                    if(!editing)
                    {
                        beforeText = s.toString();
                        selectionStart = mainEditText.getSelectionStart();
                        selectionEnd = mainEditText.getSelectionEnd();
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    if(!editing)
                    {
                        // start..end is the range of newly inserted text. Typing "c" at the end of
                        // "ab" gives start 2 and end 3.
                        this.start=start;
                        this.end=start+count;
                    }
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                    if(!editing)
                    {
                        editing=true;

                        try
                        {
                            String changedString=mainEditText.getText().toString().substring(start, end);

                            // A single newline moves focus to the next field instead of being inserted
                            if (changedString.equals("\n"))
                            {
                                // Wraps to the first field after the last one: with 3 editors,
                                // item 2 moves to position 3, which equals totalEditor, so it
                                // becomes 0.
                                int nextIteration=itemIteration+1;
                                int nextPosition=nextIteration==totalEditor? 0:nextIteration;

                                EditText nextEditText=itemList.get(nextPosition).findViewById(R.id.main_edit_text_field);
                                nextEditText.requestFocus();

                                // Deletes the newline after focus has moved, so the newline never
                                // remains in the text.
                                mainEditText.getText().delete(start, end);
                            }
                            else
                            {
                                // If maxCharacter is 10 and the text already has 10 characters,
                                // one more character makes 11, so the previous text and cursor are
                                // restored and the counter shakes.
                                if(mainEditText.getText().length() > thisContent.maxCharacter)
                                {
                                    mainEditText.setText(beforeText);
                                    mainEditText.setSelection(selectionStart);

                                    runMaxCharacterAnimation(remainingCharacterText,remainingCharacterText.getX());
                                }
                                else
                                {
                                    // Pasted runs of newlines collapse to one, which then becomes
                                    // a space: "a\n\nb" becomes "a\nb" and then "a b".
                                    changedString=changedString.replaceAll("\n+","\n");
                                    changedString=changedString.replaceAll("\n"," ");

                                    // The cursor goes to the end of the rewritten insert.
                                    // Rewriting never lengthens the text, so this position stays
                                    // within bounds.
                                    int selectionPosition=start+changedString.length();

                                    mainEditText.getText().replace(start, end, changedString);

                                    mainEditText.setSelection(selectionPosition);
                                }
                            }

                            // The counter shows the smaller of the length and the limit over the
                            // limit, for example "7/20".
                            String maxCharacterText= (mainEditText.getText().length() < thisContent.maxCharacter ? mainEditText.getText().length() : thisContent.maxCharacter)+"/"+thisContent.maxCharacter;
                            remainingCharacterText.setText(maxCharacterText);
                        }catch (Exception e){}

                        // Reset outside the try, so the watcher resumes even when the block above
                        // throws.
                        editing=false;
                    }
                }
            });

            scrollItem.findViewById(R.id.clear_text_button).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Clearing goes through the watcher, so the counter updates to 0.
                    mainEditText.setText("");
                    mainEditText.requestFocus();
                }
            });
        }

        // Runs once after every item exists; the panel is later rebuilt only by the broadcast
        // receiver.
        setLocationSuggestions();

        // Posted so the texts are set and focus is requested after the new items are attached.
        // setText runs each watcher, which fills in the counters and applies the newline rules to
        // the stored text.
        editingContentsScroller.post(new Runnable()
        {
            @Override
            public void run()
            {
                for (int i=0;i<totalEditor;i++)
                {
                    final EditText editText = itemList.get(i).findViewById(R.id.main_edit_text_field);
                    editText.setText(frameContentList.get(editableIds.get(i)).text);

                    // Returning false lets the normal touch handling run next, so the tap that
                    // makes a field focusable also focuses it and places the cursor.
                    editText.setOnTouchListener(new View.OnTouchListener()
                    {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent)
                        {
                            editText.setFocusableInTouchMode(true);
                            editText.setFocusable(true);
                            return false;
                        }
                    });

                    if(currentFocusedItemPosition==i)
                    {
                        // The default field is focused in a second post, after the texts above are
                        // set, and the keyboard is opened then.
                        editText.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                editText.setFocusableInTouchMode(true);
                                editText.setFocusable(true);
                                editText.requestFocus();

                                showKeyboard();
                            }
                        });
                    }
                }

            }
        });

    }


    private void changeHeightWithAnimation(int start,int end,View view)
    {
        // Animates an explicit pixel height over 200 ms, replacing the height from the layout. For
        // example, 0 to suggestionViewHeight expands a holder and its current height to 0
        // collapses it.
        final ViewGroup.LayoutParams layoutParams=view.getLayoutParams();

        ValueAnimator valueAnimator= ValueAnimator.ofInt(start,end);

        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                int thisHeight = (int) animation.getAnimatedValue();
                layoutParams.height=thisHeight;

                view.setLayoutParams(layoutParams);
            }
        });

        valueAnimator.start();
    }

    /**
     * A shake that starts while another is running is ignored, so repeated over-limit typing
     * cannot stack animations. x is the view's resting X, the point each step starts from or
     * returns to.
     */
    private void runMaxCharacterAnimation(View view,float x)
    {
        if(!maxCharacterAnimRunning)
        {
            maxCharacterAnimCount=0;
            maxCharacterAnimRunning=true;

            maxCharacterAnim(view,x);
        }
    }

    // Shakes the view left and back three times with decreasing amplitude
    private void maxCharacterAnim(final View view,final float x)
    {
        // Each call runs one 60 ms step. Steps 1 and 2 move to x minus 9dp and back, steps 3 and 4
        // use 6dp, and steps 5 and 6 use 3dp. The count never passes 6, because the chain stops
        // there and each new shake resets it.
        maxCharacterAnimCount++;

        float startMargin=x;
        float endMargin=x;
        boolean reverseAnim;

        if(maxCharacterAnimCount==1 || maxCharacterAnimCount==2)
        {
            endMargin=x-Utility.convertDpToPixel(9f,context);
            reverseAnim = maxCharacterAnimCount == 2;
        }
        else if(maxCharacterAnimCount==3 || maxCharacterAnimCount==4)
        {
            endMargin=x-Utility.convertDpToPixel(6f,context);
            reverseAnim = maxCharacterAnimCount == 4;
        }
        else if(maxCharacterAnimCount==5 || maxCharacterAnimCount==6)
        {
            endMargin=x-Utility.convertDpToPixel(3f,context);
            reverseAnim = maxCharacterAnimCount == 6;
        }
        else
        {
            reverseAnim = false;
        }

        // Even steps swap the ends so the view returns from the offset to x.
        if (reverseAnim)
        {
            float tempDim=startMargin;
            startMargin=endMargin;
            endMargin=tempDim;
        }

        ValueAnimator valueAnimator= ValueAnimator.ofFloat(startMargin,endMargin);

        valueAnimator.setDuration(60);
        valueAnimator.setStartDelay(0);
        valueAnimator.setInterpolator(null);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float valueX = (float) animation.getAnimatedValue();
                view.setX(valueX);
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);

                // The next step starts only when this one ends, so the steps run one after
                // another. After step 6 the flag is cleared so a new shake can begin.
                if(maxCharacterAnimCount<6)
                {
                    maxCharacterAnim(view,x);
                }
                else
                {
                    maxCharacterAnimRunning=false;
                }
            }
        });

        valueAnimator.start();
    }


    ///Location Suggestion

    private boolean isLocationEnabled()
    {
        // True only with a network connection, the device location service on and location
        // permission granted.
        return CheckNetwork.isConnected(context) && Utility.isLocationEnabled(context) && Utility.isLocationPermissionGranted(context);
    }

    /**
     * Replaces suggestionView with a new one: wrapping chips for each place key with a non-empty
     * name when location is available, otherwise a message. It then measures the new view. Any
     * holder still showing the old view keeps it until addLocationSuggestions clears that holder.
     */
    private void setLocationSuggestions()
    {
        if(isLocationEnabled())
        {
            FlexboxLayout thisViewLayout=new FlexboxLayout(context);
            LinearLayout.LayoutParams flexBoxLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            thisViewLayout.setLayoutParams(flexBoxLayoutParams);
            thisViewLayout.setFlexWrap(FlexWrap.WRAP);
            thisViewLayout.setAlignItems(AlignItems.STRETCH);
            thisViewLayout.setAlignContent(AlignContent.STRETCH);

            int itemPaddingLeftRight=Utility.convertDpToPixel(8f,context);
            int itemPaddingTopBottom=Utility.convertDpToPixel(3f,context);
            int itemMarginRightBottom=Utility.convertDpToPixel(10f,context);

            for (int i=0;i<Place.PLACE_KEYS.length;i++)
            {
                final String placeName=Place.getPlaceName(context,Place.PLACE_KEYS[i]);

                // Keys without a stored name get no chip.
                if(placeName.length()>0)
                {
                    TextView thisTextView=new TextView(context);

                    FlexboxLayout.LayoutParams layoutParams=new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,FlexboxLayout.LayoutParams.WRAP_CONTENT);
                    // Top and right margins only, so chips are spaced from the row above and from
                    // their right-hand neighbour.
                    layoutParams.setMargins(0,itemMarginRightBottom,itemMarginRightBottom,0);
                    thisTextView.setLayoutParams(layoutParams);

                    thisTextView.setPadding(itemPaddingLeftRight,itemPaddingTopBottom,itemPaddingLeftRight,itemPaddingTopBottom);

                    thisTextView.setIncludeFontPadding(false);

                    thisTextView.setGravity(Gravity.CENTER);
                    thisTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    thisTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
                    thisTextView.setTextColor(context.getResources().getColor(R.color.frame_text_editing_general_color));
                    thisTextView.setBackgroundResource(R.drawable.frame_edit_text_page_general_button_bg);

                    thisTextView.setText(placeName);
                    thisTextView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            String textToInsert=placeName;

                            // Inserts into the field that last gained focus. Since the panel is
                            // only added to location items, that is the item showing it.
                            EditText textField= itemList.get(currentFocusedItemPosition).findViewById(R.id.main_edit_text_field);

                            String previousString=textField.getText().toString();
                            char lastChar=' ';
                            boolean makeSpaceAtTheBack =false;

                            // Pick a separator based on the character the current text ends with
                            if(previousString!=null && previousString.length()>0)
                            {
                                lastChar=previousString.charAt(previousString.length()-1);

                                // With one trailing space, that space is ignored when picking the
                                // separator, and the name is inserted before it: "Paris " becomes
                                // "Paris, London ".
                                if(lastChar==' ')
                                {
                                    previousString=previousString.substring(0,previousString.length()-1);
                                    makeSpaceAtTheBack =true;
                                }

                                if(previousString.length()>0)
                                {
                                    lastChar=previousString.charAt(previousString.length()-1);

                                    String specialCharacters=",.;:!?/-&+_*~";
                                    String specialCharactersDontNeedBehindSpace="@#([{<";
                                    String charString=Character.toString(lastChar);

                                    if(specialCharacters.contains(charString))
                                    {
                                        textToInsert=" "+placeName;
                                    }
                                    else if(!specialCharactersDontNeedBehindSpace.contains(charString))
                                    {
                                        textToInsert=", "+placeName;
                                    }
                                }
                            }


                            try
                            {
                                if(makeSpaceAtTheBack)
                                {
                                    // Inserts just before the trailing space. Both this edit and
                                    // the append go through the field's TextWatcher, so the
                                    // character limit and newline rules still apply.
                                    textField.getEditableText().replace(textField.getEditableText().length()-1,textField.getEditableText().length()-1,textToInsert);
                                }
                                else
                                {
                                    textField.getEditableText().append(textToInsert);
                                }

                                // Moves the cursor to the end of the text.
                                textField.setSelection(textField.getEditableText().length());
                            }catch (Exception e){}
                        }
                    });

                    thisViewLayout.addView(thisTextView);
                }
            }

            suggestionView=thisViewLayout;
        }
        else
        {
            String message="";

            // Reports the first failing condition in the same order that isLocationEnabled checks
            // them.
            if(!CheckNetwork.isConnected(context))
            {
                message="Please turn on internet connection to get your current location data.";
            }
            else if(!Utility.isLocationEnabled(context))
            {
                message="Please turn on your device location service to get your current location data.";
            }
            else if(!Utility.isLocationPermissionGranted(context))
            {
                message="Please allow "+Utility.getAppName(context)+" to access location service to get your current location data.";
            }

            TextView thisTextView=new TextView(context);
            LinearLayout.LayoutParams txtLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            thisTextView.setLayoutParams(txtLayoutParams);

            thisTextView.setPadding(0,Utility.convertDpToPixel(5f,context),0,0);

            thisTextView.setIncludeFontPadding(false);

            thisTextView.setGravity(Gravity.CENTER);
            thisTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            thisTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
            thisTextView.setTextColor(context.getResources().getColor(R.color.frame_text_editing_general_color));

            thisTextView.setText(message);


            suggestionView=thisTextView;
        }

        // Screen size is in pixels, matching the pixel values from convertDpToPixel.
        Point screenSize=Utility.getScreenSize(context);
        // Measured at the holder's width, the screen less the item's 20dp side margins, and at
        // most half the screen height. The measured height is what the holder expands to.
        int maxSize=screenSize.y/2;
        int widthSpec=View.MeasureSpec.makeMeasureSpec(screenSize.x-Utility.convertDpToPixel(40f,context),View.MeasureSpec.EXACTLY);
        int heightSpec=View.MeasureSpec.makeMeasureSpec(maxSize,View.MeasureSpec.AT_MOST);

        suggestionView.measure(widthSpec,heightSpec);
        suggestionViewHeight=suggestionView.getMeasuredHeight();
    }

    /**
     * Acts only when the focused item carries the location tag. The holder is cleared first so
     * suggestionView is its only child, then expands from 0 to the measured height. It is called
     * on focus gain and again after each rebuild.
     */
    private void addLocationSuggestions()
    {
        View thisView=itemList.get(currentFocusedItemPosition);
        String thisViewTag=(String) thisView.getTag();

        if(thisViewTag!=null && thisViewTag.equals(IS_LOCATION_TAG))
        {
            LinearLayout suggestionHolder=thisView.findViewById(R.id.suggestion_holder);
            suggestionHolder.removeAllViews();
            suggestionHolder.addView(suggestionView);

            changeHeightWithAnimation(0,suggestionViewHeight,suggestionHolder);
        }
    }

    /**
     * Unregistering first keeps at most one receiver registered across repeated onStart calls.
     */
    private void registerBroadCastReceiver()
    {
        unregisterBroadcastReceiver();

        broadcastReceiver=new BroadcastReceiver()
        {
            @Override
            public void onReceive(final Context context, Intent intent)
            {
                // Skips the sticky broadcast delivered at registration, so only real changes
                // rebuild the panel.
                if (isInitialStickyBroadcast() || isOrderedBroadcast())
                    return;

                setLocationSuggestions();
                addLocationSuggestions();

                // When location has just become available, a new location is requested. Once it is
                // saved, the panel is rebuilt again with the new place names.
                if(isLocationEnabled())
                {
                    location.setLocationListener(new Place.LocationListener()
                    {
                        @Override
                        public void onRequestFinished()
                        {
                        }

                        @Override
                        public void onNewLocationSaved()
                        {
                            setLocationSuggestions();
                            addLocationSuggestions();
                        }
                    });
                    location.requestForNewLocation();
                }
            }
        };

        // Connectivity changes and location provider changes both affect isLocationEnabled.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);

        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Sets the field to null so a second call, such as from onStop after a register, does nothing.
     */
    private void unregisterBroadcastReceiver()
    {
        if(broadcastReceiver!=null)
        {
            try
            {
                context.unregisterReceiver(broadcastReceiver);
                broadcastReceiver.abortBroadcast();
            }
            catch (Exception e){}
            broadcastReceiver=null;
        }
    }



    private void showKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT toggles the soft keyboard for the field focused just before this call.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Done, Cancel and back all close through here, so the layout listener is removed and any
     * pending location request is cancelled.
     */
    @Override
    public void dismiss()
    {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        location.cancelRequest();

        super.dismiss();
    }

    @Override
    protected void onStop()
    {
        // Pairs with onStart, so the receiver is registered only while the dialog is started.
        super.onStop();
        unregisterBroadcastReceiver();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        registerBroadCastReceiver();
    }

    @Override
    public void onBackPressed()
    {
        dismiss();
    }


    /**
     * Receives one string per editable field, in editableIds order.
     */
    public interface Listener
    {
        void onDone(List<String> textList);
    }
}
