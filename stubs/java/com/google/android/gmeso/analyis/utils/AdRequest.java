// Stand-in for the ad network's ad request, which is not rebuilt here: only what str calls.
package com.google.android.gmeso.analyis.utils;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
