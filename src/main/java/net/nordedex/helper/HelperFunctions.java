/*
 * Static Android helpers that share no state: deleting a stored JPEG from the app's internal files
 * directory, converting between px, dp and sp with the display metrics, masking part of a string
 * with bullets, hiding the soft keyboard, and building version, build-info and schema strings for
 * display. Each method stands alone. The version and build-info methods catch their lookup
 * failures, report them through the error handler and return the text built so far instead of
 * throwing.
 */
package net.nordedex.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quatalor.core.BuildConfig;
import com.quatalor.core.ErrorReportHandler;

import java.io.File;

import net.nordedex.DLog;
import net.nordedex.schema.Schema;
import net.nordedex.schema.Schema_;

public class HelperFunctions {

    /**
     * Builds the path as filesDir + "/" + name + ".jpg" using the non-local name, so "logo"
     * targets files/logo.jpg. A missing file is ignored, and the result of delete is not checked.
     */
    public static void deleteImage(Context context, String imgName) {
        ContextWrapper cw = new ContextWrapper(context);
        File mypath = new File(cw.getFilesDir().getPath() + "/" + getFileName(imgName, false));


        if (mypath.exists())
            mypath.delete();
    }

    /**
     * Appends ".jpg", with ".tmp" inserted first when isLocal is true: "a" becomes "a.tmp.jpg",
     * otherwise "a.jpg".
     */
    private static String getFileName(String url, boolean isLocal) {
        return (isLocal ? url + ".tmp" : url) + ".jpg";
    }

    // convert pixel to dp.
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // DENSITY_DEFAULT (160 dpi) is the baseline where 1px equals 1dp. At 320 dpi, 100px gives
        // 50dp.
        return px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Takes a valueString and replaces characters with a bullet character so they don't appear as plain text.
     *
     * @param valueString String to obfuscate/mask/scrub.
     * @param numCharsToIgnore Positive to mask the first numCharsToIgnore characters, negative to mask all but
     * the last |numCharsToIgnore| characters, or 0 to mask every character.
     * @return the masked string, or valueString unchanged if it is null or empty.
     */
    public static String maskValuesIfNecessary(String valueString, int numCharsToIgnore) {
        if (valueString != null && !valueString.equals("") && valueString.length() > 0) { // we don't want to mask anything if we don't have any sensitive string
            int start = 0;
            int end = 0;
            if(numCharsToIgnore < 0)
            {
                start = 0;
                // A negative count keeps the tail. For "123456789" with -4, end is 5, so indices 0
                // to 4 are masked, giving "•••••6789". If the absolute count is at least the
                // length, end is zero or negative and nothing is masked.
                end  = valueString.length() - Math.abs(numCharsToIgnore);
            } else if(numCharsToIgnore == 0)
            {
                start = 0;
                end = valueString.length();
            } else
            {
                start = 0;
                // A positive count masks the head. The bounds check in the loop caps a count
                // longer than the string, so "abc" with 10 masks all three characters.
                end = numCharsToIgnore;
            }

            char[] chars = valueString.toCharArray();
            for (int i = start; i < end; i++) {
                if(i < chars.length) {
                    chars[i] = '\u2022';
                }
            }
            return new String(chars);
        }
        return valueString;
    }

    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // The +0.5f is a rounding offset for a later cast to int. The float returned is half a
        // pixel above the exact product: 10dp at density 2.0 gives 20.5.
        return dp * scale + 0.5f;
    }

    public static float sp2px(Resources resources, float sp) {
        // scaledDensity includes the user's font scale, so the result follows the system font-size
        // setting as well as screen density.
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    /**
     * Uses the given view's window token. HIDE_NOT_ALWAYS leaves the keyboard up if the user
     * opened it explicitly. A null view does nothing.
     */
    public static void hideKeyboard(Context context, View view) {
        if (view != null) {
            final InputMethodManager imm = (InputMethodManager)context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            // Only the activity's currently focused view is used; if nothing has focus, the
            // keyboard is left as it is.
            View view = activity.getCurrentFocus();
            if (view != null) {
                final InputMethodManager imm = (InputMethodManager)activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

        }
    }

    public final static String getFillrVersion(Context context)
    {
        String fillrVersion = "";
        try
        {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // For the two package names checked here, the text reports both the installed app's
            // versionName and the library's BuildConfig version. Any other host gets only the
            // library version. A failed package lookup leaves the empty string.
            if("com.quatalor".equals(pInfo.packageName) || "com.quatalor.dolphin".equals(pInfo.packageName))
            {
                fillrVersion = "Fillr App Version: " + pInfo.versionName + ", Fillr Embedded Version: " + BuildConfig.VERSION_NAME;
            } else
            {
                fillrVersion = "Fillr Embedded Version: " + BuildConfig.VERSION_NAME;
            }
        }
        catch(PackageManager.NameNotFoundException ex)
        {
            ErrorReportHandler.reportException(ex);
            ex.printStackTrace();
        }

        return fillrVersion;
    }

    public final static String getFillrVersionNumber(Context context)
    {
        String fillrVersion = "";
        try
        {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Only the first package name is matched here. Any other package, including the second
            // one accepted by getFillrVersion, gets the library's BuildConfig version.
            if("com.quatalor".equals(pInfo.packageName))
            {
                fillrVersion = pInfo.versionName;
            } else
            {
                fillrVersion = BuildConfig.VERSION_NAME;
            }
        }
        catch(PackageManager.NameNotFoundException ex)
        {
            ErrorReportHandler.reportException(ex);
            ex.printStackTrace();
        }

        return fillrVersion;
    }

    public final static String getQaBuildInfo(Context context)
    {
        // Starts with a newline, and every entry ends with "\n". The first three entries are fixed
        // text.
        String qaBuildInfo = "\n";

        qaBuildInfo += "Endpoint: https://api.autofill.example\n";
        qaBuildInfo += "Flavour: fillrEmbeddedPartnerLite\n";
        qaBuildInfo += "Variant: release\n";
        try
        {
            // The SDK entries are appended one at a time inside the try. If any call throws, the
            // lines already added stay and the later ones, including the feature toggles, are left
            // out.
            qaBuildInfo += "Widget Version: " + com.quatalor.browsersdk.Fillr.getInstance().getWidgetVersion()+ "\n";
            qaBuildInfo += "Widget Source: " + com.quatalor.browsersdk.Fillr.getInstance().getWidgetSource()+ "\n";
            qaBuildInfo += "Cart Scraper Widget URL: https://cart-scraper.autofill.example/widget/cart-information-extraction/CartScraperWidget.js.gz\n";
            qaBuildInfo += "Dev Key: " + com.quatalor.browsersdk.Fillr.getInstance().getDeveloperKey()+ "\n";
            qaBuildInfo += "Secret Key: " + com.quatalor.browsersdk.Fillr.getInstance().getSecretKey()+ "\n";
            qaBuildInfo += "Fill Mode: " + com.quatalor.browsersdk.Fillr.getInstance().getFillMode() + "\n";
            qaBuildInfo += "Cart Information Extraction: " + com.quatalor.browsersdk.Fillr.getInstance().cartInformationExtractionEnabled() + "\n";
            qaBuildInfo += "\nFeature Toggles: \n\n";
            qaBuildInfo += com.quatalor.browsersdk.FeatureToggleManagerImp.getInstance().getToggleCollectionAsStringOutput() + "\n";

        }
        catch (Exception ex)
        {
            ErrorReportHandler.reportException(ex);
            DLog.d("Could not reference com.quatalor.browsersdk package to retrieve build info.");
        }
        return qaBuildInfo;
    }

    public static String getSchemaVersion(Context context) {
        String schemaVersion = null;
        // Returns null when no schema instance is obtained, otherwise that instance's version
        // string.
        Schema schema = Schema_.getInstance_(context);
        if (schema != null) {
            schemaVersion = schema.getVersion();
        }
        return schemaVersion;
    }
}
