/*
 * Checks each screen analytics class against the events that FillrAnalyticsService logs. Every
 * code a class knows must produce one event whose text holds the expected screen, category, action
 * and label. A code outside that range must send no event and write exactly one error log under
 * the class's simple name. Robolectric resets the logs and shared preferences for each test, so
 * every count starts at zero.
 */
package com.quatalor.core.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.quatalor.analytics.FillrAnalyticsService;
import com.quatalor.core.analytics.app.FillrHomeScreenAnalytics;
import com.quatalor.core.analytics.app.FillrSyncScreenAnalytics;
import com.quatalor.core.analytics.sdk.FillrFormApproveScreenAnalytics;
import com.quatalor.core.analytics.sdk.FillrPinScreenAnalytics;
import com.quatalor.core.analytics.sdk.FillrSignUpAnalytics;
import com.quatalor.core.utilities.AppPreferenceStore;

import net.nordedex.ProfileStore;
import net.nordedex.preferences.AuthenticationStore;
import net.nordedex.preferences.AuthenticationStore_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenAnalyticsTest {

    /**
     * Every analytics class and store here reads its preferences through this application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the message of each log line under the service's TAG in send order, so list index n
     * is the event from the (n+1)th send that produced one.
     */
    private static List<String> sentEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(FillrAnalyticsService.TAG)) {
            events.add(item.msg);
        }
        return events;
    }

    /**
     * sentBefore is the number of events the test has already sent; the unknown code must add none
     * and leave exactly one ERROR-level line under tag.
     */
    private static void assertUnknownCodeLogged(String tag, int sentBefore) {
        assertEquals(sentBefore, sentEvents().size());
        List<ShadowLog.LogItem> errors = ShadowLog.getLogsForTag(tag);
        assertEquals(1, errors.size());
        assertEquals(Log.ERROR, errors.get(0).type);
    }

    @Test
    public void homeScreenSendsNoDashboardViewInEmbeddedBuildAndLogsUnknownCodes() {
        FillrHomeScreenAnalytics analytics = new FillrHomeScreenAnalytics(context);
        // The dashboard view code is handled but sends nothing, so no event is logged.
        analytics.sendEvent(FillrHomeScreenAnalytics.DASHBOARD_VIEW_EVENT);
        assertEquals(0, sentEvents().size());

        // 9 is not a known code, so it reaches the base class fallback.
        analytics.sendEvent(9);
        assertUnknownCodeLogged("FillrHomeScreenAnalytics", 0);
    }

    @Test
    public void syncScreenSendsImportAndExportAndHandsOnOthers() {
        FillrSyncScreenAnalytics analytics = new FillrSyncScreenAnalytics(context);
        analytics.sendEvent(FillrSyncScreenAnalytics.SYNC_IMPORT);
        analytics.sendEvent(FillrSyncScreenAnalytics.SYNC_EXPORT);
        // IMPORT and EXPORT share the screen and category and differ only in the action.
        assertTrue(sentEvents().get(0).contains("screen=SYNC SCREEN, category=SYNC, action=IMPORT"));
        assertTrue(sentEvents().get(1).contains("screen=SYNC SCREEN, category=SYNC, action=EXPORT"));

        analytics.sendEvent(7);
        assertUnknownCodeLogged("FillrSyncScreenAnalytics", 2);
        // The error message ends with the code itself, here 7.
        assertTrue(ShadowLog.getLogsForTag("FillrSyncScreenAnalytics").get(0).msg.endsWith("7"));
    }

    @Test
    public void signUpSendsItsTwoEventsAndHandsOnOthers() {
        FillrSignUpAnalytics analytics = new FillrSignUpAnalytics(context);
        analytics.sendEvent(FillrSignUpAnalytics.initialisationView);
        analytics.sendEvent(FillrSignUpAnalytics.trackNewSignUp);
        assertTrue(sentEvents().get(0).contains("category=FILLAPP_LAUNCH, action=SIGN_UP, label=Step 1"));
        assertTrue(sentEvents().get(1).contains("action=User Signed Up, label=User Signed Up"));

        // 2 is neither of the two known codes, so it goes to the fallback with the two earlier
        // events already sent.
        analytics.sendEvent(2);
        assertUnknownCodeLogged("FillrSignUpAnalytics", 2);
    }

    @Test
    public void pinScreenSendsFiveEventsWithPinStateLabel() {
        // AuthenticationStore_ is the class AndroidAnnotations generates; getInstance_ builds a
        // store with this context injected.
        FillrPinScreenAnalytics analytics = new FillrPinScreenAnalytics(context, AuthenticationStore_.getInstance_(context));
        // Codes 0 to 4 are all known, and each sends one event in order.
        for (int code = 0; code <= 4; code++) {
            analytics.sendEvent(code);
        }
        List<String> events = sentEvents();
        assertEquals(5, events.size());
        assertTrue(events.get(0).contains("action=LOGIN, label=SDK SignUp Screen"));
        // No PIN stored: getEncrptedPin() is null.
        assertTrue(events.get(1).contains("category=FILLAPP_AUTH, action=LOGIN, label=PIN_OFF"));
        assertTrue(events.get(2).contains("label=Pin Entry View"));
        assertTrue(events.get(3).contains("label=Pin Entry Event 1"));
        assertTrue(events.get(4).contains("label=Pin Entry Event 2"));

        // Any stored PIN string makes getEncrptedPin() non-null, so the same analytics instance
        // now labels the auth event PIN_ON.
        context.getSharedPreferences(AuthenticationStore.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(AuthenticationStore.KEY_ENCRYPTED_PIN, "c2VjcmV0").commit();
        analytics.sendEvent(FillrPinScreenAnalytics.pinScreenAuth);
        // With no store at all the label is PIN_OFF rather than an error, so event 6 reads
        // PIN_OFF.
        new FillrPinScreenAnalytics(context, null).sendEvent(FillrPinScreenAnalytics.pinScreenAuth);
        assertTrue(sentEvents().get(5).contains("label=PIN_ON"));
        assertTrue(sentEvents().get(6).contains("label=PIN_OFF"));

        // 5 is one past the last known pin code; seven events were sent before it.
        analytics.sendEvent(5);
        assertUnknownCodeLogged("FillrPinScreenAnalytics", 7);
    }

    @Test
    public void fillEventsCarryFormsFilledAndProfileCompleteness() {
        // Four fills: each fill event carries this count in both value and formsFilled.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(AppPreferenceStore.PREF_KEY_FORMS_FILLED, 4).commit();
        // 3 of the bundled schema's 8 fields hold data (an empty value does not count): 37.5% -> 38.
        SharedPreferences profile = context.getSharedPreferences(ProfileStore.PREFS_NAME, Context.MODE_PRIVATE);
        profile.edit().putString("PersonalDetails.FirstName", "Ada").putString("PersonalDetails.Email", "ada@example.org")
                .putString("Address.City", "London").putString("Address.Country", "").commit();

        FillrFormApproveScreenAnalytics analytics = new FillrFormApproveScreenAnalytics(context);
        for (int code = 0; code <= 3; code++) {
            // Codes 0 to 3 each send one fill event.
            analytics.sendEvent(code);
        }
        List<String> events = sentEvents();
        assertEquals(4, events.size());
        for (String event : events) {
            // Passing the event as the message prints its whole text when the check fails.
            assertTrue(event, event.contains("value=4, embeddedSdkVersion=5.3.1, profileCompleteness=38, formsFilled=4"));
        }
        assertTrue(events.get(0).contains("label=Fill Initiated"));
        assertTrue(events.get(1).contains("label=Sign Up Fill"));
        // Code 2 leaves the label unset, and AnalyticsEvent.toString() prints a null field as
        // null.
        assertTrue(events.get(2).contains("action=Web Form Filled, label=null"));
        assertTrue(events.get(3).contains("action=Web Form Filled First Time"));

        // A static call that needs no instance: the count 5 becomes the label and value stays
        // unset.
        FillrFormApproveScreenAnalytics.missingFieldsPrompt(context, 5);
        assertTrue(sentEvents().get(4).contains("action=Missing Fields Prompt, label=5, value=null"));

        analytics.sendEvent(4);
        // Five events so far, the four fill events plus the prompt.
        assertUnknownCodeLogged("FillrFormApproveScreenAnalytics", 5);
    }
}
