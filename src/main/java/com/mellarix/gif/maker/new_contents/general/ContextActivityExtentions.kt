/*
 * Top-level extension helpers on Context, Activity and Fragment for toasts, runtime permission
 * checks and requests, one- and two-button alert dialogs, opening this app's settings page,
 * launching a content chooser and showing a blocking progress spinner. The "denied at least once"
 * flag is stored and read through SharedPrefsUtil. The spinner lives in one file-level variable,
 * so only one can exist at a time: showProgressBar replaces any earlier one and hideProgressBar
 * dismisses and clears it.
 */
package com.mellarix.gif.maker.new_contents.general

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Shared by every caller of showProgressBar, and it keeps the Context the dialog was built with
 * until hideProgressBar sets it to null.
 */
private var progressDialog: ProgressDialog? = null

fun Context.toast(text: CharSequence, length: Int = Toast.LENGTH_SHORT)
        = Toast.makeText(this, text, length).show()

/**
 * Returns whether all of the [permissions] are granted
 */

fun Context.arePermissionsGranted(permissions: Array<String>)
        = permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/**
 * Returns whether any one of the [permissions] needs a rationale
 */

fun Activity.shouldShowRequestPermissionRationale(permissions: Array<String>): Boolean
{
    // Below API 23 runtime rationales do not exist, so false is returned without asking the
    // Activity.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        // An empty array yields false, since any() finds nothing.
        permissions.any { this.shouldShowRequestPermissionRationale(it) }
    else
        false
}

/**
 * checks If permission is denied at least once or not.
 */

fun Context.isPermissionDeniedAtLeastOnce(permissions: Array<String>) : Boolean
        =  SharedPrefsUtil.isPermissionDeniedAtLeastOnce(this, permissions)

/**
 * PermissionActor sets this whenever a rationale is due and later reads it to tell a first request
 * from a refusal that shows no rationale.
 */
fun Context.setPermissionDeniedAtLeastOnce(permissions: Array<String>)
        = SharedPrefsUtil.setPermissionDeniedAtLeastOnce(this, permissions)

fun Activity.requestForPermission(permissions: Array<String>, requestCode : Int)
{
    // Below API 23 nothing is requested, so no result callback follows, since permissions are
    // granted at install time there.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
        requestPermissions(permissions, requestCode)
    }
}

fun Fragment.requestForPermission(permissions: Array<String>, requestCode : Int)
{
    // Unlike the Activity version, no API check is made here; the result goes to the Fragment's
    // own result callback.
    requestPermissions(permissions, requestCode)
}

fun Context.createSimpleSingleButtonAlert(title: String?, message: String?, buttonName: String, buttonAction: () -> Unit)
{
    // Only the button runs buttonAction; back press or an outside tap dismisses the dialog without
    // calling it.
    val dialog = AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(buttonName) { _, _ -> buttonAction() }
        .create()
    dialog.show()
}

fun Context.createSimpleDoubleButtonAlert(
    title: String?,
    message: String?,
    positiveButtonName: String,
    negativeButtonName: String,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
    positiveButtonColor: Int? = null,
    negativeButtonColor: Int? = null)
{
    val dialog = AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonName) { _, _ -> positiveAction() }
        .setNegativeButton(negativeButtonName) { _, _ -> negativeAction() }
        .create()

    // Button views exist only once the dialog is shown, so colours are set in the show listener; a
    // null colour keeps that button's theme colour.
    dialog.setOnShowListener {
        if (positiveButtonColor != null)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveButtonColor)
        if (negativeButtonColor != null)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(negativeButtonColor)
    }
    dialog.show()
}

fun Context.openAppSettings()
{
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    // The package: URI opens the details page of this app rather than a general settings list.
    intent.data = Uri.parse("package:" + packageName)

    // NEW_TASK lets a non-Activity Context start the screen; the other two flags keep it out of
    // history and the recents list.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

    startActivity(intent)
}

fun Activity.startDefaultFileChooserActivityForResult(type : String, requestCode: Int)
{
    val intent = Intent()
    intent.type = type
    intent.action = Intent.ACTION_GET_CONTENT
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivityForResult(intent, requestCode)
}

fun Context.showProgressBar()
{
    // Dismisses any earlier spinner first so the single shared slot never loses a dialog that is
    // still visible.
    hideProgressBar()

    this.run {
        progressDialog = ProgressDialog.show(this@run, null, null)
        // The default content is swapped for a bare ProgressBar; with cancel off, no dimming and a
        // transparent window, only the spinner shows and only hideProgressBar removes it.
        progressDialog!!.setContentView(ProgressBar(this@run))
        progressDialog!!.setCancelable(false)
        progressDialog!!.window!!.clearFlags(FLAG_DIM_BEHIND)
        progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

fun hideProgressBar()
{
    progressDialog?.let {
        if(it.isShowing)
        {
            it.dismiss()
        }
    }
    // Cleared even when the dialog was not showing, so the next showProgressBar starts fresh and
    // the old Context is released.
    progressDialog=null
}
