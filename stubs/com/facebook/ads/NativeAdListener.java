package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad service: the callbacks of a native ad.
 */
public interface NativeAdListener extends AdListener {
}
