/*
 * Maps event codes from its caller to analytics events for the home screen. The only code handled,
 * DASHBOARD_VIEW_EVENT, builds a dashboard-view event stamped with the version name and sends it
 * through the service from FillrAnalyticsServiceBuilder. Any other code is only logged as an error
 * and sends nothing.
 */
package com.quatalor.core.analytics.app;

import android.content.Context;
import android.util.Log;

import com.quatalor.analytics.AnalyticsEvent;
import com.quatalor.core.BuildConfig;
import com.quatalor.core.analytics.FillrAnalyticsServiceBuilder;
import com.quatalor.core.analytics.FillrScreenBaseAnalytics;

public class FillrHomeScreenAnalytics extends FillrScreenBaseAnalytics {

    // It is a dashboard view event
    public static final int DASHBOARD_VIEW_EVENT = 0;

    public FillrHomeScreenAnalytics(Context context) {
        super(context);
    }

    @Override
    public void sendEvent(int event) {
        switch (event) {
            case DASHBOARD_VIEW_EVENT:
                dashboardViewed();
                break;
            default:
                // Unknown codes are not passed to the base class, unlike in the sync, sign-up and
                // form classes.
                Log.e(this.getClass().getSimpleName(), "Error - Please check analytics method");
                break;
        }
    }

    private void dashboardViewed() {
        // Compares FLAVOUR, not the full combined FLAVOR string. Embedded builds
        // ("fillrEmbedded") do not send the event.
        if (!BuildConfig.FLAVOUR.equals("fillrEmbedded")) {
            // With the FLAVOUR value in this build's BuildConfig, the condition is false and this
            // block does not run.
            AnalyticsEvent analyticsEvent = new AnalyticsEvent();
            analyticsEvent.setScreen("Home Screen");
            analyticsEvent.setAction("Dashboard View");
            analyticsEvent.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
            FillrAnalyticsServiceBuilder.build().sendEvent(mContext, analyticsEvent);
        }
    }

}
