package com.mellarix.gif.maker.new_contents.general

import android.content.Context
import android.os.SystemClock
import com.mellarix.gif.maker.R

private const val RATING_PREFS_NAME = "auto_rating_preference"
private const val OPEN_COUNT_KEY = "open_count"
private const val USAGE_SECONDS_KEY = "usage_seconds"

/**
 * Decides when to ask for a rating, from how often and how long the app has been in the
 * foreground; the subclass shows the question in onShow. It never asks again once the current
 * app_rating_version has been rated.
 */
abstract class AutoRatingDialog(private val context: Context) {

    private val prefs = SharedPrefs(context, RATING_PREFS_NAME)
    private var openedAt = 0L

    abstract fun onShow()

    /**
     * Called each time the app comes to the foreground.
     */
    fun saveAppOpeningValues() {
        openedAt = SystemClock.elapsedRealtime()
        prefs.putInt(OPEN_COUNT_KEY, prefs.getInt(OPEN_COUNT_KEY, 0) + 1)
    }

    /**
     * Called each time the app goes to the background; adds the time since the opening.
     */
    fun saveAppClosingValues() {
        val seconds = ((SystemClock.elapsedRealtime() - openedAt) / 1000).toInt()
        prefs.putInt(USAGE_SECONDS_KEY, prefs.getInt(USAGE_SECONDS_KEY, 0) + seconds)
    }

    fun show() {
        if (SharedPrefsUtil.getSavedAppRatingVersion(context) == context.resources.getInteger(R.integer.app_rating_version)) return
        if (prefs.getInt(OPEN_COUNT_KEY, 0) < MIN_OPEN_COUNT || prefs.getInt(USAGE_SECONDS_KEY, 0) < MIN_USAGE_SECONDS) return

        // Counted again from zero, so a user who chose "Later" is asked after another round of use.
        prefs.putInt(OPEN_COUNT_KEY, 0)
        prefs.putInt(USAGE_SECONDS_KEY, 0)
        onShow()
    }

    private companion object {
        const val MIN_OPEN_COUNT = 5
        const val MIN_USAGE_SECONDS = 5 * 60
    }
}
