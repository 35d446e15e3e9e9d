/*
 * Base activity that plays slide transitions on open and close, swallows touches while paused or
 * when isTouchEnabled is false, and allows one activity launch per resume so repeated taps cannot
 * open a screen twice. Any configuration change relaunches HomeActivity, passing an intent for
 * this package's default activity, and then ends the process.
 */
package com.mellarix.gif.maker.new_contents

import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver

import com.mellarix.gif.maker.R

import kotlin.system.exitProcess

open class BaseActivity : AppCompatActivity(), LifecycleObserver {

    private var paused = false
    var isTouchEnabled = true

    /**
     * Cleared after each launch and set again in onResume; while false, startActivity and
     * startActivityForResult silently drop the intent.
     */
    private var startingActivityEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.activity_anim_present_dst_enter,
            R.anim.activity_anim_present_src_exit
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.activity_anim_present_src_enter,
            R.anim.activity_anim_present_dst_exit
        )
    }

    override fun startActivity(intent: Intent?) {
        if (startingActivityEnabled) {
            super.startActivity(intent)
            startingActivityEnabled = false
        }
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        if (startingActivityEnabled) {
            super.startActivityForResult(intent, requestCode)
            startingActivityEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        startingActivityEnabled = true
        paused = false
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true marks the event as consumed, so no view receives touches while paused or
        // disabled.
        return if (!paused && isTouchEnabled) super.dispatchTouchEvent(ev) else true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // restartApp ends in exitProcess, so the super call below is never reached.
        restartApp()
        super.onConfigurationChanged(newConfig)
    }

    private fun restartApp() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Reading restartIntent here throws IllegalStateException if no DEFAULT-category activity
        // in this package resolves; startActivity also goes through the launch guard above.
        intent.putParcelableArrayListExtra("restart_intents", ArrayList(listOf(restartIntent)))
        startActivity(intent)
        finish()
        finishAffinity()
        exitProcess(0)
    }

    private val restartIntent: Intent
        get() {
            val intent = Intent(Intent.ACTION_MAIN, null)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // The first resolved activity from this package wins, so the query's order decides
            // when several qualify.
            val info = packageManager.queryIntentActivities(intent, 0)
            for (resolveInfo in info) {
                val activityInfo = resolveInfo.activityInfo
                if (activityInfo.packageName == packageName) {
                    intent.component = ComponentName(
                        packageName,
                        activityInfo.name
                    )
                    return intent
                }
            }
            throw IllegalStateException("Unable to determine default activity.. Does an activity specify the DEFAULT category in its intent filter?")
        }
}
