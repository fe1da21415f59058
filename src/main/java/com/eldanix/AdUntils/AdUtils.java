/*
 * Loads a Google Mobile Ads interstitial and shows it only on every tenth load that completes,
 * counted in a shared static counter. showFullScreenAd builds a fresh ad through
 * loadNewFullScreenAd, then attaches the listener that decides whether to show it.
 */
package com.eldanix.AdUntils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.eldanix.englishforkids.R;

public class AdUtils {
    private static InterstitialAd interstitial;
    public static int AD_COUNT = 0;

    public static void loadNewFullScreenAd(final Activity activity){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(activity.getString(R.string.ad_full));
        interstitial.loadAd(adRequest);
    }
    public static void showFullScreenAd(final Activity activity){
        loadNewFullScreenAd(activity);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // With AD_COUNT starting at 0, the first completed load is shown, then the 11th,
                // the 21st and so on.
                if (AD_COUNT %10 == 0 && interstitial.isLoaded()){
                    interstitial.show();
                    Log.d("AD_ERROR","ad showed! + ");
                } else
                {
                    Log.d("AD_ERROR","ad not load! + ");
                }
                AD_COUNT ++;
                // Wrapping at 1000, a multiple of 10, keeps the every-tenth pattern unbroken.
                if (AD_COUNT == 1000)
                    AD_COUNT = 0;
            }
        });
    }
}
