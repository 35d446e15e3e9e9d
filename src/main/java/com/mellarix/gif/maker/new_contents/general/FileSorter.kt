package com.mellarix.gif.maker.new_contents.general

import java.io.File

object FileSorter {

    /**
     * Sorts in place, newest first (last modified, then name), so the latest creation leads.
     * A null array, as listFiles() gives for a missing folder, is left alone.
     */
    @JvmStatic
    fun sort(files: Array<File>?) {
        files?.sortWith(compareByDescending<File> { it.lastModified() }.thenByDescending { it.name })
    }
}
