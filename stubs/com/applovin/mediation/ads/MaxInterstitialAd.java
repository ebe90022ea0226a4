/**
 * Stand-in for the AppLovin MAX interstitial (stubs/, not the real SDK): loads on the main looper
 * (or fails while a test asks for failures) and shows a plain dialog.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    /** Set by a test: how many of the next loads fail. */
    public static int failNextLoads = 0;

    private final String adUnitId;
    private final Activity activity;
    private final MaxAd ad;
    private MaxAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.ad = () -> adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // A load fails only while failNextLoads is above zero, each time with code 204; otherwise
        // it succeeds with no request.
        boolean fail = failNextLoads > 0;
        if (fail) {
            failNextLoads--;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (fail) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                    public int getCode() {
                        return 204;
                    }

                    public String getMessage() {
                        return "No fill";
                    }

                    public String toString() {
                        return "MaxError{code=204, message=No fill}";
                    }
                });
            } else {
                ready = true;
                listener.onAdLoaded(ad);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        // A plain dialog stands in for the ad; onAdDisplayed fires as soon as it is shown.
        new AlertDialog.Builder(activity)
                .setTitle("Interstitial")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> listener.onAdHidden(ad))
                .show();
        listener.onAdDisplayed(ad);
    }
}
