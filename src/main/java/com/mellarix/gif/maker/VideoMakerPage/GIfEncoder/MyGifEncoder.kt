/*
 * Wraps Glide's AnimatedGifEncoder to write a looping GIF to outputPath: start configures size,
 * frame rate, quality and repeat and opens the file, encodeFrame appends bitmaps, and stop
 * finishes the file. start must run first, because the encoder is lateinit and any earlier call
 * throws.
 */
package com.mellarix.gif.maker.VideoMakerPage.GIfEncoder

import android.graphics.Bitmap
import com.bumptech.glide.gifencoder.AnimatedGifEncoder

class MyGifEncoder(
    val width: Int,
    val height: Int,
    val frameRate: Float,
    val quality: Float,
    val outputPath: String
) {

    private val encodingEnabled = true
    private lateinit var gifEncoder: AnimatedGifEncoder

    fun start() {
        gifEncoder = AnimatedGifEncoder()
        gifEncoder.setSize(width, height)
        gifEncoder.setFrameRate(frameRate)
        // The Float quality is truncated toward zero, so 10.9 becomes 10.
        gifEncoder.setQuality(quality.toInt())
        // 0 repeats forever, as the preview loops.
        gifEncoder.setRepeat(0)
        gifEncoder.start(outputPath)
    }

    fun encodeFrame(bitmap: Bitmap) {
        if (encodingEnabled) {
            gifEncoder.addFrame(bitmap)
        }
    }

    fun stop() {
        if (encodingEnabled) {
            gifEncoder.finish()
        }
    }

}
