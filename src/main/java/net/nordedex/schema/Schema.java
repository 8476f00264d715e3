/*
 * Exposes a schema version and field names that AndroidAnnotations injects from string resources
 * into the generated subclass.
 */
package net.nordedex.schema;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringArrayRes;
import org.androidannotations.annotations.res.StringRes;

/**
 * The profile schema bundled in res/values/schema.xml: its version and its field names.
 */
@EBean
public class Schema {

    @StringRes
    String schemaVersion;

    @StringArrayRes
    String[] schemaFields;

    public String getVersion() {
        return schemaVersion;
    }

    public String[] getFieldNames() {
        return schemaFields;
    }

    public int getTotalCountFields() {
        // Counts every name in the array whether or not the profile holds data for it, e.g. 8 for
        // the schema the tests use.
        return schemaFields.length;
    }
}
