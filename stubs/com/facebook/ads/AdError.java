package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad service: the error a failed load reports. The stand-in's
 * loads never fail.
 */
public class AdError {
}
