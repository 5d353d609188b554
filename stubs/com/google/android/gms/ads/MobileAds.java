// Stand-in for the ad service (an ad service is not rebuilt): plain behaviour that lets the app run.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
