/*
 * Process-wide holder for the output file name, which HomeActivity sets to a millisecond
 * timestamp.
 */
package com.mellarix.gif.maker

object OutputParams {

    var outputFileName = ""

}
