/*
 * Runs HelperFunctions under Robolectric: deleting a stored image by name, density-based unit
 * conversions, masking strings with bullet characters, hiding the soft keyboard, and the version,
 * QA and schema texts built from the package, its resources and the browser SDK's singletons. Each
 * test uses the application context or a freshly set-up activity.
 */
package net.nordedex.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quatalor.browsersdk.Fillr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class HelperFunctionsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void deleteImageRemovesTheJpegAndIgnoresAMissingOne() throws IOException {
        // deleteImage takes the name without extension and removes that name plus .jpg from the
        // app's files directory.
        File image = new File(context.getFilesDir(), "avatar.jpg");
        assertTrue(image.createNewFile());
        HelperFunctions.deleteImage(context, "avatar");
        assertFalse(image.exists());
        // A second call on a file that is already gone must not throw.
        HelperFunctions.deleteImage(context, "avatar");
    }

    /**
     * xhdpi gives density 2, so 100 px is 50 dp; dp2px returns 0.5 above 10 × 2, while sp2px
     * returns exactly 10 × 2 at the default font scale.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void unitConversionsFollowDisplayMetrics() {
        Resources resources = context.getResources();
        assertEquals(50f, HelperFunctions.convertPixelsToDp(100f, context), 0.001f);
        assertEquals(20.5f, HelperFunctions.dp2px(resources, 10f), 0.001f);
        assertEquals(20f, HelperFunctions.sp2px(resources, 10f), 0.001f);
    }

    @Test
    public void maskValuesIfNecessaryMasksAsDocumented() {
        // A negative count keeps that many trailing characters visible and masks the rest (9
        // characters with -4 give 5 bullets and 6789), or returns the string unchanged when it is
        // no longer than that count; a positive count masks that many leading characters, capped
        // at the length; 0 masks every character.
        assertEquals("\u2022\u2022\u2022\u2022\u20226789", HelperFunctions.maskValuesIfNecessary("123456789", -4));
        assertEquals("abc", HelperFunctions.maskValuesIfNecessary("abc", -5));
        assertEquals("\u2022\u2022cd", HelperFunctions.maskValuesIfNecessary("abcd", 2));
        assertEquals("\u2022\u2022\u2022\u2022", HelperFunctions.maskValuesIfNecessary("abcd", 9));
        assertEquals("\u2022\u2022\u2022", HelperFunctions.maskValuesIfNecessary("abc", 0));
        // null and the empty string come back unchanged.
        assertNull(HelperFunctions.maskValuesIfNecessary(null, 0));
        assertEquals("", HelperFunctions.maskValuesIfNecessary("", 3));
    }

    @Test
    public void hideKeyboardAsksTheInputMethodToHide() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EditText field = new EditText(activity);
        activity.setContentView(field);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The soft input is shown first so each hide call has something to change.
        imm.showSoftInput(field, 0);
        // Neither a null view nor an activity with no focused view hides the keyboard.
        HelperFunctions.hideKeyboard(activity, null);
        HelperFunctions.hideKeyboard(activity);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        HelperFunctions.hideKeyboard(activity, field);
        assertFalse(shadowOf(imm).isSoftInputVisible());

        imm.showSoftInput(field, 0);
        // Once the activity has a focused view, the one-argument form hides the keyboard through
        // it.
        shadowOf(activity).setCurrentFocus(field);
        HelperFunctions.hideKeyboard(activity);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void versionTextsForThisPackage() {
        // The full text is the bare version number behind a fixed prefix.
        assertEquals("Fillr Embedded Version: 5.3.1", HelperFunctions.getFillrVersion(context));
        assertEquals("5.3.1", HelperFunctions.getFillrVersionNumber(context));
    }

    @Test
    public void qaBuildInfoHoldsFixedLinesAndBrowserSdkValues() {
        Fillr fillr = Fillr.getInstance();
        // Each SDK value is read from Fillr.getInstance() rather than written out, so the expected
        // text follows whatever the SDK returns; an empty toggle list leaves only the toggle
        // header followed by blank lines.
        assertEquals("\nEndpoint: https://api.autofill.example\nFlavour: fillrEmbeddedPartnerLite\nVariant: release\n"
                + "Widget Version: " + fillr.getWidgetVersion() + "\nWidget Source: " + fillr.getWidgetSource() + "\n"
                + "Cart Scraper Widget URL: https://cart-scraper.autofill.example/widget/cart-information-extraction/CartScraperWidget.js.gz\n"
                + "Dev Key: " + fillr.getDeveloperKey() + "\nSecret Key: " + fillr.getSecretKey() + "\n"
                + "Fill Mode: " + fillr.getFillMode() + "\nCart Information Extraction: false\n"
                + "\nFeature Toggles: \n\n\n", HelperFunctions.getQaBuildInfo(context));
    }

    @Test
    public void schemaVersionIsTheBundledOne() {
        // The version comes from the bundled schema resources.
        assertEquals("1.0", HelperFunctions.getSchemaVersion(context));
    }
}
