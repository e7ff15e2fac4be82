/*
 * Stand-in for the ad SDK's AdListener. The ad service is not rebuilt: the stand-in AdView loads
 * nothing, so no callback is ever made.
 */
package com.google.android.gms.ads;

/**
 * This class has no methods here, unlike the SDK's AdListener, which declares callbacks such as
 * onAdLoaded.
 */
public abstract class AdListener {
}
