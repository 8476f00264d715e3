// Stand-in for the analytics library's screen names: the constants this module uses.
package com.quatalor.analytics.eventparams;

public class FillrAnalyticsScreen {

    public static final String FILL_SCREEN = "Fill Screen";
    public static final String SDK_SIGNUP = "SDK SignUp Screen";
}
