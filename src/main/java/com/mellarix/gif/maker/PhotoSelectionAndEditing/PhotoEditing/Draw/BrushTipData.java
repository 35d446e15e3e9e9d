package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw.Brush.Brush;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw.Brush.SimplePen;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw.Brush.StampBrush;
import com.mellarix.gif.maker.R;

import java.util.Arrays;
import java.util.List;

/**
 * The plain tips (ids from 0) and the magic brushes (ids from 100). Both families share one list of
 * ids unlocked by reward, so no id is used twice. The last entry of each list opens the store.
 */
public class BrushTipData {

    public static final int STORE_ITEM_ID = -1001;

    private static final List<BrushTipItem> brushTipItems = Arrays.asList(
            new BrushTipItem(0, R.drawable.brush_tip_round, false),
            new BrushTipItem(1, R.drawable.brush_tip_dashed, false),
            new BrushTipItem(2, R.drawable.brush_tip_glow, true),
            new BrushTipItem(3, R.drawable.brush_tip_marker, true),
            new BrushTipItem(STORE_ITEM_ID, R.drawable.brush_tip_store, false));

    private static final List<BrushTipItem> magicBrushItems = Arrays.asList(
            new BrushTipItem(100, R.drawable.magic_star, false),
            new BrushTipItem(101, R.drawable.magic_heart_red, true),
            new BrushTipItem(102, R.drawable.magic_confetti_red, true),
            new BrushTipItem(STORE_ITEM_ID, R.drawable.brush_tip_store, false));

    public static List<BrushTipItem> getBrushTipItems() {
        return brushTipItems;
    }

    public static List<BrushTipItem> getMagicBrushItems() {
        return magicBrushItems;
    }

    /**
     * Id 0, and any id that is not a plain tip, gives the round pen.
     */
    public static Brush getBrush(int id) {
        switch (id) {
            case 1:
                return new SimplePen(Paint.Cap.ROUND, new DashPathEffect(new float[]{40, 30}, 0), null);
            case 2:
                return new SimplePen(Paint.Cap.ROUND, null, new BlurMaskFilter(12, BlurMaskFilter.Blur.NORMAL));
            case 3:
                return new SimplePen(Paint.Cap.SQUARE, null, null);
            default:
                return new SimplePen();
        }
    }

    /**
     * Id 0 (the default of the magic brush screen), and any id that is not a magic brush, gives
     * the first one.
     */
    public static Brush getMagicBrush(int id, Context context) {
        int[] stamps;
        switch (id) {
            case 101:
                stamps = new int[]{R.drawable.magic_heart_red, R.drawable.magic_heart_pink};
                break;
            case 102:
                stamps = new int[]{R.drawable.magic_confetti_red, R.drawable.magic_confetti_green, R.drawable.magic_confetti_blue};
                break;
            default:
                stamps = new int[]{R.drawable.magic_star};
        }
        Bitmap[] bitmaps = new Bitmap[stamps.length];
        for (int i = 0; i < stamps.length; i++) {
            bitmaps[i] = BitmapFactory.decodeResource(context.getResources(), stamps[i]);
        }
        return new StampBrush(bitmaps);
    }
}
