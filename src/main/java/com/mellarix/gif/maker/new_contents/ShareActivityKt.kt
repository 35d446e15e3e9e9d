@file:JvmName("ShareActivityKt")

package com.mellarix.gif.maker.new_contents

import android.Manifest

/**
 * Matched against requestCode in the result and listener callbacks of ShareActivity.
 */
internal const val STORAGE_PERMISSION_REQUEST_CODE = 101
/**
 * Requested only when checkLatestSdk() is false.
 */
internal val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
