/*
 * Sends analytics events for the PIN screens. sendEvent maps five codes to methods that each build
 * one event with a fixed screen, category, action and label. Each event is stamped with the
 * version name and sent through FillrAnalyticsServiceBuilder. Unknown codes are logged, not passed
 * to the base class. Only the auth event depends on state: it reads the AuthenticationStore_ given
 * to the constructor to report whether a PIN is set.
 */
package com.quatalor.core.analytics.sdk;

import android.content.Context;
import android.util.Log;

import com.quatalor.analytics.AnalyticsEvent;
import com.quatalor.core.BuildConfig;
import com.quatalor.core.analytics.FillrAnalyticsServiceBuilder;
import com.quatalor.core.analytics.FillrScreenBaseAnalytics;

import net.nordedex.preferences.AuthenticationStore_;

public class FillrPinScreenAnalytics extends FillrScreenBaseAnalytics {
    /**
     * Analytics Events
     */
    // On Activity startUp
    public static final int pinScreenInit = 0;
    // On Responding
    public static final int pinScreenAuth = 1;
    // PIN_ACTIVITY - pin entry view
    // PIN_ACTIVITY actions
    public static final int pinScreenInitSDK = 2;
    public static final int create1stPin = 3;
    public static final int createConfirmPin = 4;

    /**
     * Screen name shared by the entry-view event and both pin-creation events.
     */
    private static final String mSDKSignUpScreen = "SDK-SignUp Pin Screen";
    private static final String mActivityDefault =  "PIN_ACTIVITY_DEFAULT";
    /**
     * May be null; pinScreenAuth then reports PIN_OFF.
     */
    AuthenticationStore_ mAuthStore = null;

    /**
     * @param context
     * @param authStore - store used to report the PIN state
     */
    public FillrPinScreenAnalytics(Context context, AuthenticationStore_ authStore) {
        super(context);
        mAuthStore = authStore;
    }

    private void pinScreenInit() {
        //PIN_ACTIVITY - initiated
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        // Uses the LOGIN action; pinScreenAuth uses the same screen and action under a different
        // category, so only the category tells the two apart.
        analyticsEvent.setScreen("SDK Pin Screen");
        analyticsEvent.setCategory("PIN_ACTIVITY");
        analyticsEvent.setAction("LOGIN");
        analyticsEvent.setLabel("SDK SignUp Screen");
        analyticsEvent.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, analyticsEvent);
    }

    private void pinScreenAuth() {
        //FILLAPP_AUTH_ACTIVITY - pin turned on or off
        String state = "PIN_OFF";
        // The label is "PIN_ON" only when a store is present and holds an encrypted PIN. In
        // every other case it stays "PIN_OFF".
        if (mAuthStore != null && mAuthStore.getEncrptedPin() != null) {
            state = "PIN_ON";
        }

        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.setScreen("SDK Pin Screen");
        analyticsEvent.setCategory("FILLAPP_AUTH");
        analyticsEvent.setAction("LOGIN");//todo: move to const
        // The label is only PIN_ON or PIN_OFF; the PIN itself is not put in the event.
        analyticsEvent.setLabel(state);
        analyticsEvent.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, analyticsEvent);
    }

    private void pinScreenInitSDK() {
        //PIN_ACTIVITY - pin entry view
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        // The entry view and both creation events share screen and category and differ in action
        // and label.
        analyticsEvent.setScreen(mSDKSignUpScreen);
        analyticsEvent.setCategory("PIN_ACTIVITY");
        analyticsEvent.setAction("Pin Entry View");//todo: move to const
        analyticsEvent.setLabel("Pin Entry View");
        analyticsEvent.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, analyticsEvent);
    }

    private void create1stPin() {
        //PIN_ACTIVITY -  1st pin entry event
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.setScreen(mSDKSignUpScreen);
        analyticsEvent.setCategory("PIN_ACTIVITY");
        // Action and label carry the same text, so either field identifies the first entry.
        analyticsEvent.setAction("Pin Entry Event 1");
        analyticsEvent.setLabel("Pin Entry Event 1");
        analyticsEvent.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, analyticsEvent);
    }

    private void createConfirmPin() {
        //PIN_ACTIVITY - 2nd pin entry event
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.setScreen(mSDKSignUpScreen);
        analyticsEvent.setCategory("PIN_ACTIVITY");
        // Distinguished from the first entry only by the trailing number in action and label.
        analyticsEvent.setAction("Pin Entry Event 2");
        analyticsEvent.setLabel("Pin Entry Event 2");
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
        // Handles codes 0 to 4. Unlike the sign-up and form classes, any other code is only logged
        // and gets no base-class handling.
        switch (analyticsType) {
            case (pinScreenInit):
                pinScreenInit();
                break;
            case (pinScreenAuth):
                pinScreenAuth();
                break;
            case (pinScreenInitSDK):
                pinScreenInitSDK();
                break;
            case (create1stPin):
                create1stPin();
                break;
            case (createConfirmPin):
                createConfirmPin();
                break;
            default:
                Log.e(this.getClass().getSimpleName(), "Error - Please check analytics method");
                break;
        }
    }
}
