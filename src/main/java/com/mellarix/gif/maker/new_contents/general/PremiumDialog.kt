package com.mellarix.gif.maker.new_contents.general

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.mellarix.gif.maker.R

/**
 * Offered when a locked item is tapped: shows the item and lets the user watch an ad, go premium
 * or cancel. It unlocks nothing itself; each button dismisses the dialog and tells the listener,
 * which shows the ad or opens the store.
 */
class PremiumDialog(context: Context) : Dialog(context) {

    private var buttonClickListener: ButtonClickListener? = null
    private var contentDrawable: Drawable? = null

    fun setButtonClickListener(buttonClickListener: ButtonClickListener?) {
        this.buttonClickListener = buttonClickListener
    }

    /**
     * The picture of the locked item. It may be set before or after create().
     */
    fun setContentDrawable(drawable: Drawable?) {
        contentDrawable = drawable
        findViewById<ImageView>(R.id.content_image)?.setImageDrawable(drawable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_premium)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        findViewById<ImageView>(R.id.content_image).setImageDrawable(contentDrawable)
        findViewById<TextView>(R.id.purchase_button).text =
            context.getString(R.string.premium_dialog_purchase, SharedPrefsUtil.getAppPrice(context))

        findViewById<View>(R.id.watch_ad_button).setOnClickListener {
            dismiss()
            buttonClickListener?.onWatchAdClicked()
        }
        findViewById<View>(R.id.purchase_button).setOnClickListener {
            dismiss()
            buttonClickListener?.onPurchaseButtonClicked()
        }
        findViewById<View>(R.id.cancel_button).setOnClickListener {
            dismiss()
            buttonClickListener?.onCancelButtonClicked()
        }
    }

    interface ButtonClickListener {
        fun onWatchAdClicked()

        fun onPurchaseButtonClicked()

        fun onCancelButtonClicked()
    }
}
