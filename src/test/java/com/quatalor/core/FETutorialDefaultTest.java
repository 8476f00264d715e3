/*
 * Runs FETutorialDefault under Robolectric. One test clicks through the three-slide tour and
 * checks the completion event, the dismiss callback and the stored flag. The other checks that a
 * second showTour closes the first dialog, and that an activity which was never resumed gets a
 * dialog that is not shown.
 */
package com.quatalor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.ViewFlipper;

import com.quatalor.analytics.FillrAnalyticsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FETutorialDefaultTest {

    @Test
    public void tourFlipsToLastSlideAndFinishes() {
        BaseActionbarActivity activity = Robolectric.setupActivity(BaseActionbarActivity.class);
        // A one-element array lets the anonymous listener set a value that the test reads
        // afterwards.
        final boolean[] dismissed = {false};
        Dialog dialog = new FETutorialDefault(activity).showTour(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dismissed[0] = true;
            }
        });
        // showTour returns the dialog it built, already on screen when the activity is resumed.
        assertTrue(dialog.isShowing());

        ViewFlipper flipper = dialog.findViewById(R.id.tour_view_flipper);
        // Two Next clicks move the flipper from the first slide to the third.
        dialog.findViewById(R.id.btn_tour_one_next).performClick();
        dialog.findViewById(R.id.btn_tour_two_next).performClick();
        assertEquals(R.id.tour_slide_3, flipper.getCurrentView().getId());

        dialog.findViewById(R.id.btn_tour_three_done).performClick();
        // Advances the main looper's clock by two seconds and runs the tasks that fall due, so any
        // delayed work from the Done click has finished before the checks.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // FillrAnalyticsService writes each event as one log line under its TAG, so counting those
        // lines counts the events sent.
        assertEquals(1, ShadowLog.getLogsForTag(FillrAnalyticsService.TAG).size());
        assertTrue(ShadowLog.getLogsForTag(FillrAnalyticsService.TAG).get(0).msg.contains("action=Tour Completed"));
        assertFalse(dialog.isShowing());
        assertTrue(dismissed[0]);
        // Completion is stored as a boolean in the default shared preferences; the default false
        // means it was never written.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean(FETutorialDefault.PREF_KEY_TUTORIAL, false));
    }

    @Test
    public void tourShowsOnlyOnceAndOnlyWhileActive() {
        BaseActionbarActivity activity = Robolectric.setupActivity(BaseActionbarActivity.class);
        FETutorialDefault tutorial = new FETutorialDefault(activity);
        Dialog first = tutorial.showTour(null);
        // Showing again from the same instance leaves the first dialog closed and only the second
        // open.
        Dialog second = tutorial.showTour(null);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        // create() without resume leaves isActive() false, so the tour dialog is built but not
        // shown.
        BaseActionbarActivity inactive = Robolectric.buildActivity(BaseActionbarActivity.class).create().get();
        assertFalse(new FETutorialDefault(inactive).showTour(null).isShowing());

        // Passes only if a null argument doesn't throw.
        FETutorialDefault.markTutorialAsCompleted(null);
    }
}
