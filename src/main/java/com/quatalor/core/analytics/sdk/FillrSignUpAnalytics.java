/*
 * Sends analytics events for the sign-up flow. Code 0 reports the sign-up screen opening, labelled
 * Step 1, and code 1 reports a completed sign-up. Each is stamped with the version name and sent
 * through FillrAnalyticsServiceBuilder. Other codes go to the base class's sendEvent.
 */
package com.quatalor.core.analytics.sdk;

import android.content.Context;

import com.quatalor.analytics.AnalyticsEvent;
import com.quatalor.core.BuildConfig;
import com.quatalor.core.analytics.FillrAnalyticsServiceBuilder;
import com.quatalor.core.analytics.FillrScreenBaseAnalytics;

public class FillrSignUpAnalytics extends FillrScreenBaseAnalytics {
    /**
     * Analytics Events
     */
    public static final int initialisationView = 0;
    public static final int trackNewSignUp = 1;

    private static final String SIGN_UPSCREEN = "SDK-SignUp SignUp Screen";
    public FillrSignUpAnalytics(Context context) {
        super(context);
    }

    /**
     * Track initialisationView
     */
    private void initialisationView() {
        final AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        // This event and trackNewSignUp share neither screen nor category names.
        analyticsEvent.setScreen("Signup Screen");
        analyticsEvent.setCategory("FILLAPP_LAUNCH");
        analyticsEvent.setAction("SIGN_UP");
        analyticsEvent.setLabel("Step 1");
        analyticsEvent.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, analyticsEvent);
    }

    /**
     * Track new SignUp action
     */
    private void trackNewSignUp() {
        // The same text is used as both action and label.
        String userSignedUp = "User Signed Up";
        final AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.setScreen("SDK SignUp Screen");
        analyticsEvent.setCategory("Signup_ACTIVITY_DEFAULT");
        //todo: constant required for default activity
        analyticsEvent.setAction(userSignedUp);
        analyticsEvent.setLabel(userSignedUp);
        analyticsEvent.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, analyticsEvent);
    }

    /**
     * Send Analytics Event
     *
     * @param analyticsType Analytics Event
     */
    @Override
    public void sendEvent(int analyticsType) {
        // Only codes 0 and 1 are handled here; any other code falls through to the base class.
        switch (analyticsType) {
            case (initialisationView):
                initialisationView();
                break;
            case (trackNewSignUp):
                trackNewSignUp();
                break;
            default:
                super.sendEvent(analyticsType);
                break;
        }
    }
}
