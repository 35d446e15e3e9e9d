/*
 * Holds name, title and link text plus an integer image id.
 */
package com.mellarix.gif.maker.new_contents.data

data class Product(
    val name:String,
    val title: String,
    val link: String,
    val imageId:Int
)
