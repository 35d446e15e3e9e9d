/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which is not served
 * here. It only lets the app run: every load succeeds on the main looper with an ad, and showing
 * one reports it shown, then (for a rewarded ad) the reward, then dismissed, with nothing drawn.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
