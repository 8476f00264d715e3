// Stand-in for the analytics library's event class, which can't be had here: the setters that
// this module calls, and a toString() of every field.
package com.quatalor.analytics;

public class AnalyticsEvent {

    private String screen;
    private String category;
    private String action;
    private String label;
    private String value;
    private String embeddedSdkVersion;
    private int profileCompleteness;
    private int formsFilled;

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setEmbeddedSdkVersion(String embeddedSdkVersion) {
        this.embeddedSdkVersion = embeddedSdkVersion;
    }

    public void setProfileCompleteness(int profileCompleteness) {
        this.profileCompleteness = profileCompleteness;
    }

    public void setFormsFilled(int formsFilled) {
        this.formsFilled = formsFilled;
    }

    @Override
    public String toString() {
        return "AnalyticsEvent{screen=" + screen + ", category=" + category + ", action=" + action
                + ", label=" + label + ", value=" + value + ", embeddedSdkVersion=" + embeddedSdkVersion
                + ", profileCompleteness=" + profileCompleteness + ", formsFilled=" + formsFilled + "}";
    }
}
