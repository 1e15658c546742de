// Stand-in for Facebook Audience Network's AdError (not served here): the stand-ins only report no fill.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
