/* Stand-in for the Google Mobile Ads SDK's AdMobAdapter: the key under which AdMob's own network
 * extras (e.g. "npa") are added to a request. */
package com.google.ads.mediation.admob;

/**
 * Empty here, unlike the real AdMob mediation adapter class.
 */
public final class AdMobAdapter {
}
