/*
 * Pairs a link string with an integer image id.
 */
package com.mellarix.gif.maker.new_contents.data

data class SliderItem(
    val link: String,
    val imageId: Int
)
