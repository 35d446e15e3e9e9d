package com.mellarix.gif.maker.new_contents.general

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.mellarix.gif.maker.R
import com.mellarix.gif.maker.Utils.Utility

/**
 * Asks the user to rate the app. Rating opens the app's store page and saves the current rating
 * version, so the question does not come back until that version is raised; "Later" only closes.
 */
class RatingDialog(private val activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_rating)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        findViewById<View>(R.id.rate_button).setOnClickListener {
            SharedPrefsUtil.saveAppRatingVersion(activity)
            Utility.openAppInStore(activity, activity.packageName)
            dismiss()
        }
        findViewById<View>(R.id.later_button).setOnClickListener {
            dismiss()
        }
    }
}
