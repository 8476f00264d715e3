/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package net.nordedex;

import android.util.Log;

public class DLog {

    private static final String TAG = "DLog";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
