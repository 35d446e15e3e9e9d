/*
 * Keeps a few app-wide values in one preferences file: the rating version last saved, which
 * permissions were denied, whether premium was bought, and the premium price. Each static method
 * opens a SharedPrefs on that file for its call and reads or writes one or a few keys, so callers
 * need no instance and no setup.
 */
package com.mellarix.gif.maker.new_contents.general

import android.content.Context
import com.mellarix.gif.maker.R

private const val APP_PREFS_NAME = "app_preference"
private const val APP_RATING_VERSION_KEY = "app_rating_version"
/**
 * The permission name is appended to this prefix, so each permission gets its own boolean key.
 */
private const val PERMISSION_DENIED_AT_LEAST_ONCE_KEY = "permission_denied_at_least_once_"
private const val APP_PURCHASED_KEY = "app_purchased"
private const val APP_PRICE_KEY = "app_price"

class SharedPrefsUtil {

    companion object {

        // App Rating

        @JvmStatic
        fun getSavedAppRatingVersion(context: Context): Int {
            val prefs = SharedPrefs(context, APP_PREFS_NAME)
            // Returns -100 until saveAppRatingVersion has run at least once.
            return prefs.getInt(APP_RATING_VERSION_KEY, -100)
        }

        @JvmStatic
        fun saveAppRatingVersion(context: Context) {
            val prefs = SharedPrefs(context, APP_PREFS_NAME)
            // Saves the value from the integer resource, not one the caller passes, so a later
            // read returns what that resource held at save time.
            var code = context.resources.getInteger(R.integer.app_rating_version)
            prefs.putInt(APP_RATING_VERSION_KEY, code)
        }

        // App Permission

        @JvmStatic
        fun isPermissionDeniedAtLeastOnce(context: Context, permissions: Array<String>): Boolean {
            val prefs = SharedPrefs(context, APP_PREFS_NAME)
            // Returns true as soon as any listed permission was marked; an empty array returns
            // false.
            for (key in permissions) {
                if (prefs.getBoolean(PERMISSION_DENIED_AT_LEAST_ONCE_KEY + key, false))
                    return true
            }
            return false
        }

        @JvmStatic
        fun setPermissionDeniedAtLeastOnce(context: Context, permissions: Array<String>) {
            val prefs = SharedPrefs(context, APP_PREFS_NAME)
            for (key in permissions) {
                // Only ever writes true; no method here clears these flags.
                prefs.putBoolean(PERMISSION_DENIED_AT_LEAST_ONCE_KEY + key, true)
            }
        }

        // App Premium

        @JvmStatic
        fun isAppPurchased(context: Context): Boolean {
            val prefs = SharedPrefs(context, APP_PREFS_NAME)
            return prefs.getBoolean(APP_PURCHASED_KEY, false)
        }

        @JvmStatic
        fun setAppPurchased(context: Context) {
            val prefs = SharedPrefs(context, APP_PREFS_NAME)
            // Also one-way: nothing here resets the purchase flag to false.
            prefs.putBoolean(APP_PURCHASED_KEY, true)
        }

        @JvmStatic
        fun getAppPrice(context: Context): String {
            val prefs = SharedPrefs(context, APP_PREFS_NAME)
            // Returns the default price string resource until saveAppPrice has stored a value.
            return prefs.getString(APP_PRICE_KEY, context.getString(R.string.purchase_premium_default_price))
        }

        @JvmStatic
        fun saveAppPrice(context: Context, price: String) {
            val prefs = SharedPrefs(context, APP_PREFS_NAME)
            prefs.putString(APP_PRICE_KEY, price)
        }

    }

}
