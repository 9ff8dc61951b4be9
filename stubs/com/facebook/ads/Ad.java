package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad service, which no registry serves: an ad that a listener
 * reports on.
 */
public interface Ad {
}
