/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd, with just the members that detail
 * calls. It keeps the ad unit id it is handed and reaches no ad service.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // Setting a second id just replaces it here, while the real SDK throws.
        this.adUnitId = adUnitId;
    }
}
