/*
 * Holds the context that the screen analytics subclasses share, and the fallback they call for
 * codes they don't handle.
 */
package com.quatalor.core.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Base of the screen analytics classes. Subclasses hand codes they don't know to sendEvent here.
 */
public class FillrScreenBaseAnalytics {

    protected Context mContext;

    public FillrScreenBaseAnalytics(Context context) {
        mContext = context;
    }

    /**
     * Fallback for unknown codes: logs an error naming the class and the code, and sends nothing.
     */
    public void sendEvent(int event) {
        // The tag is the runtime subclass's simple name, so an unknown code sent to
        // FillrSyncScreenAnalytics logs under that name.
        Log.e(this.getClass().getSimpleName(), "Error - Unknown analytics event: " + event);
    }
}
