/*
 * Sends each reported exception to the Android error log under one fixed tag; nothing else is done
 * with it.
 */
package com.quatalor.core;

import android.util.Log;

public class ErrorReportHandler {

    private static final String TAG = "ErrorReportHandler";

    /**
     * Writes the exception and its stack trace to the error log.
     */
    public static void reportException(Exception ex) {
        Log.e(TAG, "Reported exception", ex);
    }
}
