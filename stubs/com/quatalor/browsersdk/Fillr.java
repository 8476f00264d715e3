// Stand-in for the browser SDK that embeds this module, which can't be had here: the members that
// this module calls, returning the stand-in's own plain state (nothing is configured).
package com.quatalor.browsersdk;

public class Fillr {

    private static final Fillr INSTANCE = new Fillr();

    private String widgetVersion;
    private String widgetSource;
    private String developerKey;
    private String secretKey;
    private String fillMode;
    private boolean cartInformationExtraction;

    public static Fillr getInstance() {
        return INSTANCE;
    }

    public String getWidgetVersion() {
        return widgetVersion;
    }

    public String getWidgetSource() {
        return widgetSource;
    }

    public String getDeveloperKey() {
        return developerKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getFillMode() {
        return fillMode;
    }

    public boolean cartInformationExtractionEnabled() {
        return cartInformationExtraction;
    }
}
