package com.Almefen.Notes.Ads;

import com.google.android.gms.ads.InterstitialAd;

/**
 * 1. Holds the one interstitial ad of the app, asked to load when it is first made.
 */
public class InterstitialAdsSingleton {
    private static InterstitialAdsSingleton instance;
    private final InterstitialAd ad = new InterstitialAd();

    private InterstitialAdsSingleton() {
        ad.loadAd();
    }

    public static synchronized InterstitialAdsSingleton getInstance() {
        if (instance == null) {
            instance = new InterstitialAdsSingleton();
        }
        return instance;
    }

    public InterstitialAd getAd() {
        return ad;
    }
}
