/*
 * Looks up one encrypted PIN string in a private preferences file; the file and key names are
 * public so tests can write a PIN directly.
 */
package net.nordedex.preferences;

import android.content.Context;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The PIN settings, kept in the shared preferences file PREFS_NAME.
 */
@EBean
public class AuthenticationStore {

    public static final String PREFS_NAME = "net_nordedex_authentication";
    public static final String KEY_ENCRYPTED_PIN = "encrypted_pin";

    @RootContext
    Context context;

    /**
     * The stored encrypted PIN, or null when none is stored.
     */
    public String getEncrptedPin() {
        // The preferences are opened on every call, so a PIN written after this bean was built is
        // seen at once.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_ENCRYPTED_PIN, null);
    }
}
