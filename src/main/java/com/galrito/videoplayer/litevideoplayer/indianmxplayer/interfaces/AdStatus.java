package com.galrito.videoplayer.litevideoplayer.indianmxplayer.interfaces;

/**
 * Callbacks for ad events; each method is called when that event happens.
 */
public interface AdStatus {
    void interstitialFocusClosed();

    void nativeAdLoaded();
}
