/*
 * Reports analytics for form filling. sendEvent maps codes 0 to 3 to four events: fill initiated,
 * sign-up fill, fill, and first-time fill; unknown codes go to the base class. Each of the four
 * carries the forms-filled count as its value and passes through additionalFillData. That method
 * adds profile completeness, the count and the version name, using the schema, profile store and
 * preference store fetched in the constructor. missingFieldsPrompt is static and uses only the
 * context it is given, so it needs no instance and carries no profile data.
 */
package com.quatalor.core.analytics.sdk;

import android.content.Context;

import com.quatalor.analytics.AnalyticsEvent;
import com.quatalor.core.BuildConfig;
import com.quatalor.analytics.eventparams.FillrAnalyticsAction;
import com.quatalor.analytics.eventparams.FillrAnalyticsCategory;
import com.quatalor.analytics.eventparams.FillrAnalyticsScreen;
import com.quatalor.core.analytics.FillrAnalyticsServiceBuilder;
import com.quatalor.core.analytics.FillrScreenBaseAnalytics;
import com.quatalor.core.utilities.AppPreferenceStore;

import net.nordedex.ProfileStore;
import net.nordedex.ProfileStore_;
import net.nordedex.schema.Schema_;

public class FillrFormApproveScreenAnalytics extends FillrScreenBaseAnalytics {
    /**
     * Analytics Events
     */
    public static final int initScreen = 0;
    public static final int trackSignUpFill = 1;
    public static final int trackFill = 2;
    public static final int trackFirstTimeFill = 3;

    /**
     * The profile store, preference store and schema are set once in the constructor and read on
     * every fill event.
     */
    private ProfileStore mProfileStore;
    private AppPreferenceStore mPreferenceStore;
    private Schema_ mSchema;

    public FillrFormApproveScreenAnalytics(Context context) {
        super(context);
        mProfileStore = ProfileStore_.getInstance_(context);
        mSchema = Schema_.getInstance_(context);
        mPreferenceStore = new AppPreferenceStore(context);
    }

    /**
     * Track FormFill trigger
     */
    private void initScreen() {

        // Track Fill Initiated
        final AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        // Only this event uses the fill screen; the other three fill events use the sign-up
        // screen.
        analyticsEvent.setScreen(FillrAnalyticsScreen.FILL_SCREEN);
        analyticsEvent.setCategory("FILLEXT");
        analyticsEvent.setAction("FILL");
        analyticsEvent.setLabel("Fill Initiated");
        // The value is the forms-filled count at the time of sending, as text; additionalFillData
        // reads the count again and sets it as a number.
        analyticsEvent.setValue(String.valueOf(mPreferenceStore.getCountOfFormsFilled()));
        additionalFillData(analyticsEvent);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, analyticsEvent);
    }

    /**
     * Track Fill Completion if sign Up is initiated from Fill Screen
     */
    private void trackSignUpFill() {

        // Differs from trackFill in its action and in also having a label.
        final AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.setScreen(FillrAnalyticsScreen.SDK_SIGNUP);
        analyticsEvent.setCategory(FillrAnalyticsCategory.FILL);
        analyticsEvent.setAction("Sign Up Fill");//todo: move to const
        analyticsEvent.setLabel("Sign Up Fill");
        analyticsEvent.setValue(String.valueOf(mPreferenceStore.getCountOfFormsFilled()));
        additionalFillData(analyticsEvent);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, analyticsEvent);
    }

    /**
     * Track Fill Completion
     */
    private void trackFill() {
        // Sets no label, unlike initScreen and trackSignUpFill.
        final AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.setScreen(FillrAnalyticsScreen.SDK_SIGNUP);
        analyticsEvent.setCategory(FillrAnalyticsCategory.FILL);
        analyticsEvent.setAction(FillrAnalyticsAction.WEB_FORM_FILLED);
        analyticsEvent.setValue(String.valueOf(mPreferenceStore.getCountOfFormsFilled()));
        additionalFillData(analyticsEvent);

        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, analyticsEvent);
    }

    /**
     * Track fill first time
     */
    private void trackFillFirstTimeFill() {
        // Has the same shape as trackFill; only the action text tells the two apart.
        final AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.setScreen(FillrAnalyticsScreen.SDK_SIGNUP);
        analyticsEvent.setCategory(FillrAnalyticsCategory.FILL);
        analyticsEvent.setAction("Web Form Filled First Time");//todo: move to const
        analyticsEvent.setValue(String.valueOf(mPreferenceStore.getCountOfFormsFilled()));
        additionalFillData(analyticsEvent);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, analyticsEvent);
    }

    private void additionalFillData(AnalyticsEvent analyticsEvent) {
        // Analytics data for Fill/sign_up_fill
        float profileDataCount = 0;
        int totalDataCount = 0;
        int completeness = 0;

        // Calculate Profile data count and completeness
        totalDataCount = mSchema.getTotalCountFields();
        // The count is held as a float, so the division below keeps its fraction.
        profileDataCount = mProfileStore.getProfileDataCount(mSchema);
        // Completeness is a percentage rounded to the nearest whole number. With 40 schema fields
        // and 13 profile values, 13*100/40 = 32.5, which rounds to 33. When the schema reports 0
        // fields, the result is 0 instead of a division by zero.
        completeness = Math.round((totalDataCount > 0 ? ((profileDataCount * 100) / totalDataCount) : 0));

        analyticsEvent.setProfileCompleteness(completeness);
        // The count is read from the preference store a second time here, independently of the
        // value the caller already set.
        analyticsEvent.setFormsFilled(mPreferenceStore.getCountOfFormsFilled());
        analyticsEvent.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
    }

    public static void missingFieldsPrompt(Context context, int missingFieldsCount) {
        final AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.setScreen(FillrAnalyticsScreen.FILL_SCREEN);
        analyticsEvent.setCategory(FillrAnalyticsCategory.FILL);
        analyticsEvent.setAction("Missing Fields Prompt");
        // The label carries the missing-field count as text, so 3 becomes "3"; no value or
        // completeness is set.
        analyticsEvent.setLabel(Integer.toString(missingFieldsCount));
        analyticsEvent.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(context, analyticsEvent);
    }

    /**
     * Send Analytics Event
     *
     * @param analyticsType Analytics Event
     */
    @Override
    public void sendEvent(int analyticsType) {
        // Codes 0 to 3 map to the private methods above; any other code goes to the base class.
        switch (analyticsType) {
            case (initScreen):
                initScreen();
                break;
            case (trackSignUpFill):
                trackSignUpFill();
                break;
            case (trackFill):
                trackFill();
                break;
            case (trackFirstTimeFill):
                trackFillFirstTimeFill();
                break;
            default:
                super.sendEvent(analyticsType);
                break;
        }
    }
}
