/*
 * Shows a tour of slides in a full-screen dialog over the hosting activity and records when the
 * user finishes it. showTour first dismisses any dialog still held. It then wires the two next
 * buttons to advance a ViewFlipper and the done button to fade the flipper out, and shows the
 * dialog only if the activity reports itself active. When the fade ends, onLastTourSlideViewed
 * sends the completion event, dismisses the dialog (which fires the caller's dismiss listener) and
 * writes a boolean under PREF_KEY_TUTORIAL. The dialog and nextTapped fields are shared between
 * showTour and its click and animation callbacks.
 */
package com.quatalor.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.quatalor.analytics.AnalyticsEvent;
import com.quatalor.analytics.eventparams.FillrAnalyticsScreen;
import com.quatalor.core.analytics.FillrAnalyticsServiceBuilder;

public class FETutorialDefault {

    /**
     * Serves as the dialog's context, for loading animations and preferences, and as the context
     * of the analytics event; its isActive result decides whether the dialog is shown.
     */
    protected BaseActionbarActivity hostingActivity;
    /**
     * Set once the closing fade starts, after which the next and done buttons do nothing. Each
     * showTour call clears it.
     */
    protected boolean nextTapped = false;
    /**
     * Preference key that markTutorialAsCompleted sets to true once the tour is completed.
     */
    public static final String PREF_KEY_TUTORIAL = "com_quatalor_ebates_tutorial_seen";

    /**
     * The most recently built tour dialog. showTour dismisses it before building a new one, and
     * the fade's end callback reads this field when it runs.
     */
    Dialog dialog;

    protected final SharedPreferences preferences;

    public FETutorialDefault(BaseActionbarActivity hostingActivity) {
        this.hostingActivity = hostingActivity;
        // The completion flag is stored in the hosting activity's default shared preferences.
        preferences = PreferenceManager.getDefaultSharedPreferences(hostingActivity);
    }

    public Dialog showTour(DialogInterface.OnDismissListener onDismissListener) {

        // Dismissing the earlier dialog means a repeated call does not leave the previous tour on
        // screen underneath the new one.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Reset so the new dialog's buttons respond; a stale true from an earlier closing fade
        // would disable them.
        nextTapped = false;

        dialog = new Dialog(hostingActivity, android.R.style.Theme_Black_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves all visuals to the layout, and the entry
            // animation style plays when the dialog appears.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setWindowAnimations(R.style.tour_dialog_entry_animation);
        }

        dialog.setContentView(R.layout.tour_main_dialog);
        dialog.setOnDismissListener(onDismissListener);
        final ViewFlipper viewFlipper = dialog.findViewById(R.id.tour_view_flipper);
        Animation fadeInAnim = AnimationUtils.loadAnimation(hostingActivity, R.anim.fade_in);
        Animation fadeOutAnim = AnimationUtils.loadAnimation(hostingActivity, R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnim);
        viewFlipper.setOutAnimation(fadeOutAnim);
        View.OnClickListener nextTapListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the closing fade has started, further taps would flip slides underneath the
                // fade, so they are ignored.
                if (!nextTapped) {
                    viewFlipper.showNext();
                }
            }
        };
        viewFlipper.findViewById(R.id.btn_tour_one_next).setOnClickListener(nextTapListener);
        viewFlipper.findViewById(R.id.btn_tour_two_next).setOnClickListener(nextTapListener);
        viewFlipper.findViewById(R.id.btn_tour_three_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // transition to dismiss on last slide:
                if (!nextTapped && viewFlipper.getCurrentView().getId() == R.id.tour_slide_3) {
                    nextTapped = true;
                    Animation animation = AnimationUtils.loadAnimation(hostingActivity, R.anim.fade_out);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // Do nothing
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            onLastTourSlideViewed(dialog);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                            // Ignore
                        }
                    });
                    // The fade starts 500 ms late, so the last slide stays visible for half a
                    // second. The dialog closes only in onAnimationEnd, after both the offset and
                    // the animation's own duration.
                    animation.setStartOffset(500);
                    // Clears any running flip animation so the fade starts from the flipper's
                    // current state.
                    viewFlipper.clearAnimation();
                    viewFlipper.startAnimation(animation);
                }
            }
        });

        // If the activity is not active, the dialog is still built and returned but not shown.
        if (hostingActivity.isActive()) {
            dialog.show();
        }

        return dialog;
    }

    private void onLastTourSlideViewed(Dialog dialog) {
        // Send Tour Completed Analytic Event
        sendTourCompletedAnalyticEvent(hostingActivity);
        // Dismissing fires the listener set in showTour before the completion flag is written.
        dialog.dismiss();
        markTutorialAsCompleted(preferences);
    }

    protected void sendTourCompletedAnalyticEvent(Context context) {
        final AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.setScreen(FillrAnalyticsScreen.FILL_SCREEN);
        analyticsEvent.setCategory("Fill Tour");
        analyticsEvent.setAction("Tour Completed");
        analyticsEvent.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(context, analyticsEvent);
    }

    /**
     * Static, so other code can mark the tour as seen without building one. A null preferences
     * object is ignored, and apply() stores the value asynchronously.
     */
    public static void markTutorialAsCompleted(SharedPreferences preferences) {
        if (preferences != null) {
            preferences.edit().putBoolean(PREF_KEY_TUTORIAL, true).apply();
        }
    }

}
