/*
 * Measures how much of a schema the stored profile covers: the schema gives the field names, and
 * each name is looked up as a string key in a private preferences file.
 */
package net.nordedex;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import net.nordedex.schema.Schema;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The user's profile, kept in the shared preferences file PREFS_NAME, one key a schema field.
 */
@EBean
public class ProfileStore {

    public static final String PREFS_NAME = "net_nordedex_profile";

    /**
     * Set by AndroidAnnotations in the generated subclass; an instance built with plain new keeps
     * it null.
     */
    @RootContext
    Context context;

    /**
     * How many of the schema's fields hold a non-empty value in the profile.
     */
    public int getProfileDataCount(Schema schema) {
        SharedPreferences profile = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int count = 0;
        for (String field : schema.getFieldNames()) {
            // A missing key and an empty string both count as no data, so a field stored as "" is
            // skipped.
            if (!TextUtils.isEmpty(profile.getString(field, null))) {
                count++;
            }
        }
        return count;
    }
}
