/*
 * Reads a counter from the app's default shared preferences; the key is public so other code and
 * tests can write it.
 */
package com.quatalor.core.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values the module keeps in the app's default shared preferences.
 */
public class AppPreferenceStore {

    public static final String PREF_KEY_FORMS_FILLED = "com_quatalor_forms_filled_count";

    private final SharedPreferences preferences;

    public AppPreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getCountOfFormsFilled() {
        // Gives 0 when the key has never been written.
        return preferences.getInt(PREF_KEY_FORMS_FILLED, 0);
    }
}
