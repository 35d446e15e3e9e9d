/*
 * Shows an image whose path arrives in the launching intent, and lets the user save a copy to a
 * public folder or hand the original file to other apps. onCreate reads the style and the path,
 * fixes the save destination once, loads the preview with Glide and wires a PermissionActor whose
 * callbacks come back into this activity. A save starts in clickEvent, either directly or after
 * the storage permission flow reaches permissionGranted. The copy runs on a background thread and
 * reports back on the UI thread. Sharing wraps the source file in a FileProvider URI.
 */
package com.mellarix.gif.maker.new_contents

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.mellarix.gif.maker.InterstitialAdManager
import com.mellarix.gif.maker.R
import com.mellarix.gif.maker.Utils.FileOperation
import com.mellarix.gif.maker.Utils.Utility
import com.mellarix.gif.maker.new_contents.general.PermissionActor
import com.mellarix.gif.maker.new_contents.general.SharedPrefsUtil
import com.mellarix.gif.maker.new_contents.general.createSimpleDoubleButtonAlert
import com.mellarix.gif.maker.new_contents.general.openAppSettings
import com.mellarix.gif.maker.new_contents.general.toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.facebook.FacebookSdk
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import java.io.File

/**
 * Request code shared by the PermissionActor and the result callbacks; each callback checks it
 * before acting, so results for other codes are ignored.
 */
internal const val STORAGE_PERMISSION_REQUEST_CODE = 101
/**
 * Only write access is requested, and only on the path where Utility.checkLatestSdk() returns
 * false.
 */
internal val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

class ShareActivity : BaseActivity(), PermissionActor.PermissionActionListener {

    private lateinit var context: Context
    // STYLE_1 adds slide transitions, a visible back button and a done button that restarts
    // HomeActivity; any other value makes done simply finish.
    private var style = STYLE_1
    private lateinit var imagePath: String
    private lateinit var savePath: String
    private var progressDialog: ProgressDialog? = null
    internal lateinit var storagePermissionActor: PermissionActor

    companion object {
        const val STYLE_KEY = "style"
        const val IMAGE_PATH_KEY = "image_path"

        const val STYLE_1 = 1
        const val STYLE_2 = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        // A missing extra keeps the default STYLE_1; the !! throws only if the activity has no
        // intent at all.
        style = intent?.getIntExtra(STYLE_KEY, style)!!
        // When the extra is absent, toString() yields the text "null", and that text is then used
        // as the path.
        imagePath = intent?.getStringExtra(IMAGE_PATH_KEY).toString()

        if (style == STYLE_1) {
            // The enter transition is set before the layout is inflated and pairs with the reverse
            // slide set in finish().
            overridePendingTransition(
                R.anim.activity_anim_slide_dst_enter,
                R.anim.activity_anim_slide_src_exit
            )
        }

        setContentView(R.layout.activity_share)

        val toolbar: Toolbar = findViewById(R.id.tool_bar)
        if (style == STYLE_1) {
            val backButton = toolbar.findViewById<View>(R.id.navigation_button)
            backButton.visibility = View.VISIBLE
            backButton.setOnClickListener { finish() }
        }

        val doneButton = toolbar.findViewById<TextView>(R.id.right_button)
        doneButton.text =
            if (style == STYLE_1) getString(R.string.share_tool_bar_right_button_text) else getString(R.string.share_tool_bar_right_button_text_alternative)
        doneButton.setOnClickListener {
            if (style == STYLE_1) {
                val intent = Intent(context, HomeActivity::class.java)
                // Together these flags clear the whole back stack, so HomeActivity becomes the
                // only activity in a fresh task.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                )
                startActivity(intent)
                finish()
            } else {
                finish()
            }
        }

        // On SDK 30 and above the folder is a subfolder of public Downloads; below that it sits
        // directly under the external storage root. In both cases it is named after the app.
        val savingDirectory = File(
            if (Utility.isSDKGreaterThenOrEqualOf30()) {
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                )
            } else {
                Environment.getExternalStorageDirectory()
            }, Utility.getAppName(context)
        )

        // mkdirs also creates any missing parent folders.
        if (!savingDirectory.exists()) {
            savingDirectory.mkdirs()
        }

        val extension = FileOperation.getFileExtension(imagePath)
        // The path is fixed once per screen, e.g. memory<millis>.gif (the extension carries its dot),
        // so every save from this instance copies to the same file.
        savePath = File(
            savingDirectory, "memory" + System.currentTimeMillis() + (extension ?: "")
        ).absolutePath

        val imageView = findViewById<ImageView>(R.id.image)
        // post defers the load until after layout, so width and height are measured; read directly
        // in onCreate they would be 0.
        imageView.post {
            val requestOptions = RequestOptions()
            requestOptions.override(imageView.width, imageView.height)
            // Both disk and memory caching are off, so the preview always decodes the current
            // contents at imagePath rather than an earlier cached image of the same path.
            Glide.with(imageView)
                .applyDefaultRequestOptions(requestOptions)
                .load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        }

        // Setting this activity as the listener routes every act() outcome to permissionGranted,
        // shouldShowRequestPermissionRationale or willNotShowPermissionDialog.
        storagePermissionActor =
            PermissionActor(this, STORAGE_PERMISSIONS, STORAGE_PERMISSION_REQUEST_CODE)
        storagePermissionActor.permissionActionListener = this

        //ad part
        if (!SharedPrefsUtil.isAppPurchased(context)) {
            // The interstitial is requested only when no purchase is recorded in shared
            // preferences.
            InterstitialAdManager.getInstance(context).showAd()
        }
    }

    // The back button and the done button both end here, so STYLE_1 always gets the reverse slide;
    // the override has to follow super.finish() to apply to this exit.
    override fun finish() {
        super.finish()
        if (style == STYLE_1) {
            overridePendingTransition(
                R.anim.activity_anim_slide_src_enter,
                R.anim.activity_anim_slide_dst_exit
            )
        }
    }

    // Dispatches on the view id; ids not listed here are ignored.
    fun clickEvent(v: View) {
        when (v.id) {
            R.id.fb_share_btn -> {
                shareToFacebook()
            }
            R.id.insta_share_btn -> {
                // The package returned for page type 1 pins the send intent to that one app. If it
                // cannot handle the intent, startActivity throws and shareToOtherApps shows the
                // not-available message.
                val packageName = Utility.getAppPackageForPageType(1)
                shareToOtherApps(packageName)
            }
            R.id.more_btn -> {
                shareToOtherApps(null)
            }
            R.id.save_btn -> {
                // When checkLatestSdk() is true, saving skips the permission flow entirely;
                // otherwise the actor checks the permission and asks for it if needed.
                if (Utility.checkLatestSdk()) {
                    save()
                } else {
                    storagePermissionActor.act()
                }
            }
        }
    }

    // grantResults is not read here; calling act() again lets the actor re-check the permission
    // and dispatch to one of the listener callbacks.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            storagePermissionActor.act()
        }
    }

    override fun permissionGranted(permissions: Array<String>, requestCode: Int) {
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            save()
        }
    }

    // Choosing Allow asks the system again through the actor; Cancel does nothing, so that save is
    // dropped.
    override fun shouldShowRequestPermissionRationale(
        permissions: Array<String>,
        requestCode: Int
    ) {

        val message = getString(R.string.storage_permission_message_to_save)
        val allowText = getString(R.string.permission_allow_button_text)
        val cancelText = getString(R.string.permission_cancel_button_text)

        createSimpleDoubleButtonAlert(
            null,
            message,
            allowText,
            cancelText,
            positiveAction = {
                if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
                    storagePermissionActor.requestForPermission()
                }
            },
            negativeAction = {})
    }

    // When the system will no longer show its dialog, app settings are the only way to grant
    // access; the save is not retried when the user returns.
    override fun willNotShowPermissionDialog(permissions: Array<String>, requestCode: Int) {

        val message = getString(R.string.storage_permission_message_to_save)

        val allowText = getString(R.string.permission_allow_from_settings_button_text)
        val cancelText = getString(R.string.permission_cancel_button_text)

        createSimpleDoubleButtonAlert(null, message, allowText, cancelText,
            {
                openAppSettings()
            }, {})
    }

    // Any earlier dialog is dismissed first, so repeated saves never leave one on screen. The new
    // one shows only a spinner: it cannot be cancelled, does not dim the screen and has a
    // transparent background.
    private fun showProgressBar() {
        hideProgressBar()
        progressDialog = ProgressDialog.show(this, null, null)
        progressDialog?.apply {
            setContentView(ProgressBar(this@ShareActivity))
            setCancelable(false)
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val drawable = ColorDrawable(Color.TRANSPARENT)
            window!!.setBackgroundDrawable(drawable)
        }
    }

    private fun hideProgressBar() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        // The field is cleared even when the dialog was not showing, so the next null check starts
        // fresh.
        progressDialog = null
    }

    // Copies imagePath to savePath on a plain thread so the UI is not blocked. The strings are
    // read up front on the UI thread. Every save from one screen targets the same savePath, and
    // any exception from the copy counts as a failure.
    private fun save() {
        showProgressBar()

        val doneText = getString(R.string.share_saved_text)
        val failedText = getString(R.string.share_unable_text)

        Thread {
            var isSuccess = false
            val output = File(savePath)
            try {
                FileOperation.copyFile(File(imagePath), output)
                isSuccess = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The toast, the broadcast and the dialog dismissal all touch UI or Context, so the
            // result is handled back on the main thread.
            runOnUiThread {
                if (isSuccess) {
                    scanToGallery(output)
                    toast(doneText)
                } else {
                    toast(failedText)
                }
                hideProgressBar()
            }
        }.start()
    }

    // Asks the media scanner to index the new file so gallery apps can list it.
    private fun scanToGallery(file: File) {
        val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        scanIntent.data = Uri.fromFile(file)
        sendBroadcast(scanIntent)
    }

    // Shares the original imagePath, not the saved copy, so sharing works without saving first.
    // getUriForFile throws IllegalArgumentException for a file outside the provider's configured
    // roots, and the catch below handles that as well.
    private fun shareToOtherApps(packageName: String?) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            val authority = getString(R.string.sharing_file_provider_authority_name)
            val imageUri = FileProvider.getUriForFile(context, authority, File(imagePath))
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            // The read grant lets the receiving app open the content URI without needing its own
            // storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (packageName != null) {
                intent.setPackage(packageName)
            }
            startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // A pinned target that fails gets the not-available message; an open share that fails
            // gets the generic unable message.
            if (packageName != null) {
                val shareNotAvailableText = getString(R.string.share_not_available_text)
                toast(shareNotAvailableText)
            } else {
                val shareUnableText = getString(R.string.share_unable_text)
                toast(shareUnableText)
            }
        }
    }

    private fun shareToFacebook() {
        // The hashtag is the app name after "#".
        val hashTag = "#" + Utility.getAppName(context)
        val authority = getString(R.string.sharing_file_provider_authority_name)
        val imageUri = FileProvider.getUriForFile(context, authority, File(imagePath))

        val photo = SharePhoto.Builder()
            .setImageUrl(imageUri)
            .build()

        val content = SharePhotoContent.Builder()
            .addPhoto(photo)
            .setShareHashtag(
                ShareHashtag.Builder()
                    .setHashtag(hashTag)
                    .build()
            )
            .build()

        // The SDK starts only with a Facebook app id in the manifest; the app has none, so
        // sharing there is unavailable rather than a crash.
        if (!FacebookSdk.isInitialized()) {
            toast(getString(R.string.share_unable_text))
            return
        }
        var shareDialog = ShareDialog(this)

        // canShow reports whether the dialog can present this photo content; if it cannot, the
        // same unable message is shown. NATIVE mode asks for the installed app's share UI.
        if (shareDialog.canShow(content)) {
            shareDialog.show(content, ShareDialog.Mode.NATIVE)
        } else {
            toast(getString(R.string.share_unable_text))
        }

    }


}
