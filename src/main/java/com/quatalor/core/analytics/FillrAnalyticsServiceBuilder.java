/*
 * Gives every caller a new analytics service instance; none is shared or cached.
 */
package com.quatalor.core.analytics;

import com.quatalor.analytics.FillrAnalyticsService;

public class FillrAnalyticsServiceBuilder {

    public static FillrAnalyticsService build() {
        return new FillrAnalyticsService();
    }
}
