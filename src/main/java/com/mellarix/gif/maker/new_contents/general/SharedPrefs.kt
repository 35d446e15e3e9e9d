/*
 * Typed get and put calls over one SharedPreferences file; each put or remove opens its own editor
 * and applies that single change, so several puts in a row are saved as separate writes.
 */
package com.mellarix.gif.maker.new_contents.general

import android.content.Context
import android.content.SharedPreferences

/**
 * One named preferences file. Every write is applied at once in memory and saved in the background.
 */
class SharedPrefs(context: Context, prefsName: String)
{
    /**
     * MODE_PRIVATE keeps the file readable by this app alone; instances built with the same name
     * share one file.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getFloat(key: String, defValue: Float): Float = prefs.getFloat(key, defValue)

    fun putFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()

    /**
     * The platform getter is typed nullable, so the elvis turns its result into a non-null String,
     * falling back to defValue.
     */
    fun getString(key: String, defValue: String): String = prefs.getString(key, defValue) ?: defValue

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()
}
