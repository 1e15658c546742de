// Stand-in for Facebook Audience Network's RewardedVideoAd (not served here): only the type is named.
package com.facebook.ads;

public class RewardedVideoAd {
}
