// Stand-in for the ad service (an ad service is not rebuilt): plain behaviour that lets the app run.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
