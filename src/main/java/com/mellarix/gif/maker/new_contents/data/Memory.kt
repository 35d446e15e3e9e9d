/*
 * Pairs a creation directory with an image path string.
 */
package com.mellarix.gif.maker.new_contents.data

import java.io.File

data class Memory(
    val creationDir: File,
    val imagePath:String
    )
