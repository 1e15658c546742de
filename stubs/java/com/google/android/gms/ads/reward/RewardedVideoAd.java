// Stand-in for Google Mobile Ads' (AdMob) RewardedVideoAd (not served here): only the type is named.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
