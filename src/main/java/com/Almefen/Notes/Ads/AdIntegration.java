package com.Almefen.Notes.Ads;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

/**
 * 1. Base activity of the screens that carry a banner ad.
 */
public class AdIntegration extends AppCompatActivity {

    /**
     * 1. Puts a banner into the given layout and asks it to load.
     * 2. With showInterstitial, the interstitial is shown too when one has loaded.
     */
    public void showAdd(Activity activity, LinearLayout adParent, boolean showInterstitial) {
        AdView banner = new AdView(activity);
        adParent.addView(banner);
        banner.loadAd();
        if (showInterstitial && InterstitialAdsSingleton.getInstance().getAd().isLoaded()) {
            InterstitialAdsSingleton.getInstance().getAd().show();
        }
    }
}
