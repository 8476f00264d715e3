// Stand-in for the analytics backend, which can't be had here: each event is written as one info
// log line under TAG, with all its fields. Nothing goes over the network.
package com.quatalor.analytics;

import android.content.Context;
import android.util.Log;

public class FillrAnalyticsService {

    public static final String TAG = "FillrAnalytics";

    public void sendEvent(Context context, AnalyticsEvent event) {
        Log.i(TAG, event.toString());
    }
}
