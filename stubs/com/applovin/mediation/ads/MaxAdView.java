/**
 * Stand-in for the AppLovin MAX banner view (stubs/, not the real SDK): an empty FrameLayout whose
 * loadAd reports onAdLoaded on the main looper.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports onAdLoaded every time, with no request and no failure path, unlike the real SDK.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A destroyed view reports nothing.
            if (listener != null) {
                MaxAd ad = () -> adUnitId;
                listener.onAdLoaded(ad);
            }
        });
    }

    /**
     * Only drops the listener; nothing else is released.
     */
    public void destroy() {
        listener = null;
    }
}
