/*
 * Home screen: shows an auto-sliding pager and a product grid, links the premium and settings
 * buttons to their screens, and sets up two action buttons. The create-GIF button runs a storage
 * permission flow through PermissionActor, with this activity as its listener; once access is
 * granted it stamps a new output file name and opens photo selection. Auto-sliding is switched on
 * in onResume and off in onPause, following the visible lifecycle. Unless the app is purchased, an
 * interstitial ad is preloaded at creation.
 */
package com.mellarix.gif.maker.new_contents

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.mellarix.gif.maker.InterstitialAdManager
import com.mellarix.gif.maker.OutputParams
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoSelectionActivity
import com.mellarix.gif.maker.R
import com.mellarix.gif.maker.Utils.Utility
import com.mellarix.gif.maker.new_contents.general.PermissionActor
import com.mellarix.gif.maker.new_contents.general.SharedPrefsUtil
import com.mellarix.gif.maker.new_contents.general.createSimpleDoubleButtonAlert
import com.mellarix.gif.maker.new_contents.general.openAppSettings

private const val notificationRequestCode: Int = 1110

class HomeActivity : BaseActivity(), PermissionActor.PermissionActionListener {

    private lateinit var productList: ProductList
    private lateinit var slider: Slider
    /**
     * Holds this from construction and is reassigned in onCreate; used as the Context for intents
     * built inside click lambdas.
     */
    private var context: HomeActivity = this

    /**
     * Built during construction, so each instance gets a fixed permission set: READ_MEDIA_IMAGES
     * alone when Utility.checkLatestSdk is true, otherwise read and write external storage, all
     * under STORAGE_PERMISSION_REQUEST_CODE.
     */
    private val storagePermissionActor = PermissionActor(
        this,
        if (Utility.checkLatestSdk()) arrayOf(Manifest.permission.READ_MEDIA_IMAGES) else arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ),
        STORAGE_PERMISSION_REQUEST_CODE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        context = this
        // Both helpers look up views in the inflated layout, so they must be created after
        // setContentView.
        slider = Slider(findViewById<ViewPager2>(R.id.slider_pager))
        productList = ProductList(findViewById<RecyclerView>(R.id.product_grid_recycler))

        setupActionButtons()

        // Routes the actor's callbacks to this activity's permissionGranted, rationale and
        // settings methods.
        storagePermissionActor.permissionActionListener = this

        // These launches go through BaseActivity's guard, so a double tap opens the screen only
        // once per resume.
        findViewById<View>(R.id.premium_button).setOnClickListener {
            startActivity(
                Intent(context, StoreActivity::class.java)
            )
        }
        findViewById<View>(R.id.settings_button).setOnClickListener {
            startActivity(
                Intent(context, SettingsActivity::class.java)
            )
        }

        if (!SharedPrefsUtil.isAppPurchased(this)) {
            InterstitialAdManager.getInstance(context).loadAdIfNotLoaded()
        }
    }

    override fun onResume() {
        super.onResume()
        slider.autoSlidingEnabled = true
        slider.startAutoSliding()
    }

    override fun onPause() {
        super.onPause()
        slider.autoSlidingEnabled = false
        slider.stopAutoSliding()
    }

    /**
     * Any id other than create_gif_button gets the memories look and opens MemoryActivity; the
     * button layout must contain bg_image, icon and text children, or the lookups below return
     * null and the calls on them fail.
     */
    private fun setupActionButton(activity: HomeActivity, buttonId: Int) {
        val button = findViewById<ViewGroup>(buttonId)

        val backgroundId: Int
        val iconId: Int
        val text: String

        if (buttonId == R.id.create_gif_button) {
            backgroundId = R.drawable.home_create_gif_button_bg
            iconId = R.drawable.home_create_gif_button_icon
            text = getString(R.string.home_create_gif_button_text)
            // A tap only starts the permission flow; photo selection opens later, from
            // permissionGranted.
            button.setOnClickListener { activity.storagePermissionActor.act() }
        } else {
            backgroundId = R.drawable.home_memories_button_bg
            iconId = R.drawable.home_memories_button_icon
            text = getString(R.string.home_memories_button_text)
            button.setOnClickListener {
                startActivity(
                    Intent(context, MemoryActivity::class.java)
                )
            }
        }

        val bgView = button.findViewById<ImageView>(R.id.bg_image)
        val iconView = button.findViewById<ImageView>(R.id.icon)
        val textView = button.findViewById<TextView>(R.id.text)

        bgView.setImageResource(backgroundId)
        iconView.setImageResource(iconId)
        textView.text = text
    }

    private fun setupActionButtons() {
        setupActionButton(this, R.id.create_gif_button)
        setupActionButton(this, R.id.memories_button)
    }

    override fun permissionGranted(permissions: Array<String>, requestCode: Int) {
        // Other request codes are ignored.
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) goToPhotoSelectionActivity()
    }

    override fun shouldShowRequestPermissionRationale(
        permissions: Array<String>,
        requestCode: Int
    ) {
        // Allow requests the permission again; cancel runs an empty action and just closes the
        // alert.
        createSimpleDoubleButtonAlert(
            null,
            getString(R.string.storage_permission_message_to_create_gif),
            getString(R.string.permission_allow_button_text),
            getString(R.string.permission_cancel_button_text),
            { storagePermissionActor.requestForPermission() }, {}
        )
    }

    override fun willNotShowPermissionDialog(permissions: Array<String>, requestCode: Int) {
        // Same message as the rationale alert, but allow opens the app's settings page instead of
        // requesting again.
        createSimpleDoubleButtonAlert(
            null,
            getString(R.string.storage_permission_message_to_create_gif),
            getString(R.string.permission_allow_from_settings_button_text),
            getString(R.string.permission_cancel_button_text),
            { openAppSettings() }, {}
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the dialog result back by calling act() again, without reading grantResults here.
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) storagePermissionActor.act()
    }

    private fun goToPhotoSelectionActivity() {
        // The name is the current time in milliseconds as text, such as "123456789", so two starts
        // within the same millisecond would get the same name.
        OutputParams.outputFileName = System.currentTimeMillis().toString()
        startActivity(
            Intent(context, PhotoSelectionActivity::class.java)
        )
    }

}
