// Stand-in for the ad service (an ad service is not rebuilt): plain behaviour that lets the app run.
package com.google.android.gms.ads.rewarded;

/**
 * The reward a rewarded ad grants.
 */
public interface RewardItem {
}
