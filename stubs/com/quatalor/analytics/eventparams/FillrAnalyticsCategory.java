// Stand-in for the analytics library's categories: the constants this module uses.
package com.quatalor.analytics.eventparams;

public class FillrAnalyticsCategory {

    public static final String FILL = "FILL";
}
