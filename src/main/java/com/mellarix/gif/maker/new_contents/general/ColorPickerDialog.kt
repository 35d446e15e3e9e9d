/*
 * onCreate builds 25 oval swatches into color_grid and reads initialColor only then, so
 * setInitialColor must come before the dialog is first created. colorListener is read at the tap,
 * so it may be set at any time before it.
 */
package com.mellarix.gif.maker.new_contents.general

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.GridLayout
import com.mellarix.gif.maker.R
import com.mellarix.gif.maker.Utils.ColorPicker
import com.mellarix.gif.maker.Utils.Utility

/**
 * A grid of the ColorPicker palette. Tapping a swatch reports its colour and closes the dialog;
 * the swatch of the initial colour is ringed.
 */
class ColorPickerDialog(context: Context) : Dialog(context) {

    /**
     * Transparent by default; a swatch is ringed only if its colour equals this value exactly.
     */
    private var initialColor = Color.TRANSPARENT
    private var colorListener: ColorListener? = null

    fun setInitialColor(color: Int) {
        initialColor = color
    }

    fun setColorListener(colorListener: ColorListener?) {
        this.colorListener = colorListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_color_picker)
        // Removes the default window background, so only the layout's own drawing shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val grid = findViewById<GridLayout>(R.id.color_grid)
        // Each swatch is 36 dp with 6 dp on every side, so a cell takes 48 dp.
        val size = Utility.convertDpToPixel(36f, context)
        val margin = Utility.convertDpToPixel(6f, context)
        val ringWidth = Utility.convertDpToPixel(3f, context)

        // COLOR_TYPE_1 has a colour for every id from 1 to 25.
        for (id in 1..PALETTE_SIZE) {
            val color = ColorPicker.getColor(id, ColorPicker.COLOR_TYPE_1)
            val swatch = View(context)
            swatch.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(color)
                // An exact int match, alpha included; every swatch of an equal colour gets the
                // ring.
                if (color == initialColor) {
                    setStroke(ringWidth, context.resources.getColor(R.color.color_picker_selection_ring))
                }
            }
            swatch.setOnClickListener {
                // Dismissed before the listener runs, so the listener can open another dialog.
                dismiss()
                colorListener?.onColor(color)
            }
            grid.addView(swatch, GridLayout.LayoutParams().apply {
                width = size
                height = size
                setMargins(margin, margin, margin, margin)
            })
        }
    }

    fun interface ColorListener {
        fun onColor(color: Int)
    }

    private companion object {
        /**
         * Must stay within the ids COLOR_TYPE_1 gives colours for.
         */
        const val PALETTE_SIZE = 25
    }
}
