package com.syneno.photoeffects;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AppConstants {
    public static InterstitialAd interstitial;

    /**
     * Creates the shared interstitial for the given unit id and starts loading it.
     */
    public static void initAdMob(String id, Context context) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(id);
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
