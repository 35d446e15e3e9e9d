/*
 * Holds one public int field and logs a fixed debug line.
 */
package com.mellarix.gif.maker;

import android.util.Log;

public class TestJava{
    public int $x=10;

    public void run() {
        Log.d("Loggggggggggg....", "run: " + 12 + "  " + 10 + "  " + 12);
    }

}
