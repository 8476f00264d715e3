// Stand-in for the analytics library's actions: the constants this module uses.
package com.quatalor.analytics.eventparams;

public class FillrAnalyticsAction {

    public static final String WEB_FORM_FILLED = "Web Form Filled";
}
