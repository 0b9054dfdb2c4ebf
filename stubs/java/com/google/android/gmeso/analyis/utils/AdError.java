// Stand-in for the ad network's load error: it carries the reason as text.
package com.google.android.gmeso.analyis.utils;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError: " + message;
    }
}
