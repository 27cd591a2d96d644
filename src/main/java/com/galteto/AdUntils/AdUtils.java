/*
 * Static helpers that load and show full-screen interstitial ads through one shared
 * InterstitialAd. showFullAd2 throttles calls to showFullScreenAd, which loads a fresh ad and
 * shows it when loading completes.
 */
package com.galteto.AdUntils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galteto.playtubefree.R;

public class AdUtils {
    /**
     * Replaces the shared interstitial on each call, so any earlier ad object is dropped.
     */
    public static void loadNewFullScreenAd(Activity activity) {
        AdRequest requestFull = new AdRequest.Builder()
                .build();
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(activity.getString(R.string.ad_full));

        interstitial.loadAd(requestFull);
    }

    private static InterstitialAd interstitial;

    public static void showFullScreenAd(Activity activity) {
        loadNewFullScreenAd(activity);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitial.isLoaded()) {
                    interstitial.show();
                    Log.d("AD_ERROR", "ad showed! + ");

                } else {
                    Log.d("AD_ERROR", "ad not load! + ");
                }
            }
        });

    }

    public static int ADCOUNT = 0;

    public static void showFullAd2(Activity activity) {

        // Shows an ad when the count is 0, 10, 20 and so on, which is the 1st, 11th and 21st call.
        if ((ADCOUNT % 10) == 0) {
            showFullScreenAd(activity);
        }
        ADCOUNT++;
        // 1000 is a multiple of 10, so resetting here keeps the every-tenth-call spacing.
        if (ADCOUNT == 1000) {
            ADCOUNT = 0;
        }
    }
}
