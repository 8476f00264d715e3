/*
 * Keeps one flag for whether the screen is resumed, which other code reads through isActive()
 * before showing a dialog on it.
 */
package com.quatalor.core;

import android.app.Activity;

/**
 * Base of the host app's screens. It is active from onResume until onPause.
 */
public class BaseActionbarActivity extends Activity {

    /**
     * Starts false, so an activity that was created but never resumed reports itself inactive.
     */
    private boolean active = false;

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        // The flag is cleared before super.onPause(), so it already reads false while the base
        // pause work runs.
        active = false;
        super.onPause();
    }

    public boolean isActive() {
        return active;
    }
}
