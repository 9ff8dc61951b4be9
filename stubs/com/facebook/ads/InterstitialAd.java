package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network full-screen ad, which no registry serves. A load answers
 * "loaded" at once; show() reports displayed, then dismissed, and the ad is then used up.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener adListener;
    private boolean adLoaded = false;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        adLoaded = true;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public boolean show() {
        if (!adLoaded) {
            return false;
        }
        adLoaded = false;
        if (adListener != null) {
            adListener.onInterstitialDisplayed(this);
            adListener.onInterstitialDismissed(this);
        }
        return true;
    }
}
