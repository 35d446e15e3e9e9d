/*
 * Runs a scratch sequence that mutates Foo instances, assigns a field on TestJava, logs aliasing
 * results and walks each pair of array slots without using them.
 */
package com.mellarix.gif.maker

import android.util.Log

class TestKotlin {
    internal class Foo {
        var x = 10

        companion object
    }

    fun run() {
        Foo()
        val a = Foo()
        a.x = 30
        a.x = 50
        val testJava = TestJava()
        testJava.`$x` = 20
        // b refers to the same object as a, so the log prints 50 twice and true, since Foo keeps
        // identity equality.
        val b = a
        Log.d("TAGGGGGGG", "runteeeeeeeest: " + a.x + "  " + b.x + "  " + (a == b))

        val c = arrayOfNulls<Foo>(2)
        c[0] = Foo()
        c[1] = Foo()
        for (i in c.indices) {
            // j starts past i, so each unordered pair is visited once; with two slots only (0, 1)
            // runs.
            for (j in i + 1..c.size - 1) {
                val m = c[i]
                val n = c[j]
            }
        }
    }

}
