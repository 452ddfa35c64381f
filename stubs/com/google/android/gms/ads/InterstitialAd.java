// Stand-in for the ad SDK's interstitial: ads are a service that is not rebuilt here. It never
// has an ad loaded, so show() has nothing to show.
package com.google.android.gms.ads;

import android.util.Log;

public class InterstitialAd {

    public void loadAd() {
        Log.i("InterstitialAd", "stand-in: no interstitial ad is loaded");
    }

    public boolean isLoaded() {
        Log.i("InterstitialAd", "stand-in: asked for the interstitial, none is loaded");
        return false;
    }

    public void show() {
        Log.i("InterstitialAd", "stand-in: no interstitial ad to show");
    }
}
