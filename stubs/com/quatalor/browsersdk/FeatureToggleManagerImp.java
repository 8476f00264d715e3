// Stand-in for the browser SDK's feature toggles, which can't be had here: the one member that
// this module calls, listing the stand-in's own toggles (none are set) a line each.
package com.quatalor.browsersdk;

import java.util.Map;
import java.util.TreeMap;

public class FeatureToggleManagerImp {

    private static final FeatureToggleManagerImp INSTANCE = new FeatureToggleManagerImp();

    private final Map<String, Boolean> toggles = new TreeMap<>();

    public static FeatureToggleManagerImp getInstance() {
        return INSTANCE;
    }

    public String getToggleCollectionAsStringOutput() {
        StringBuilder output = new StringBuilder();
        for (Map.Entry<String, Boolean> toggle : toggles.entrySet()) {
            output.append(toggle.getKey()).append(": ").append(toggle.getValue()).append('\n');
        }
        return output.toString();
    }
}
