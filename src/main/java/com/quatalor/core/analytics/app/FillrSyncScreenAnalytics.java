/*
 * Sends analytics events for the sync screen. SYNC_IMPORT and SYNC_EXPORT each build an event that
 * shares screen and category with the other and differs only in action. Each event is stamped with
 * the version name and sent through FillrAnalyticsServiceBuilder. Any other code is handed to the
 * base class's sendEvent.
 */
package com.quatalor.core.analytics.app;

import android.content.Context;

import com.quatalor.analytics.AnalyticsEvent;
import com.quatalor.core.BuildConfig;
import com.quatalor.core.analytics.FillrAnalyticsServiceBuilder;
import com.quatalor.core.analytics.FillrScreenBaseAnalytics;

public class FillrSyncScreenAnalytics extends FillrScreenBaseAnalytics {

    /**
     * The other screen classes here also number their codes from 0, so a code means something only
     * together with the class it is sent to.
     */
    public static final int SYNC_IMPORT = 0;
    public static final int SYNC_EXPORT = 1;

    public FillrSyncScreenAnalytics(Context context) {
        super(context);
    }

    @Override
    public void sendEvent(int event) {
        switch (event){
            case SYNC_IMPORT:
                syncImport();
                break;
            case SYNC_EXPORT:
                syncExport();
                break;
            default:
                super.sendEvent(event);
                break;
        }
    }

    private void syncImport() {
        // A new event is built on every call and sent with the context held by the base class.
        final AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.setScreen("SYNC SCREEN");
        analyticsEvent.setCategory("SYNC");
        analyticsEvent.setAction("IMPORT");
        analyticsEvent.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, analyticsEvent);
    }

    private void syncExport() {
        final AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.setScreen("SYNC SCREEN");
        analyticsEvent.setCategory("SYNC");
        // The action is the only field telling an export apart from an import.
        analyticsEvent.setAction("EXPORT");
        analyticsEvent.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, analyticsEvent);
    }
}
