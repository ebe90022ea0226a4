/*
 * Receives the AppLovin MAX banner's lifecycle events and writes each one to the Android log under
 * the owning fragment's tag. Failures go out at error level and all other events at debug level.
 * It changes no state and starts no load.
 */
package app.core.callbacks.ads.applovin;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.evtefen.dondeestoy.ui.admob.AdAppLovinFragment;

public final class BannerAdListener implements MaxAdViewAdListener {
    /**
     * Only the fragment's tag is read; the listener never calls into the fragment.
     */
    public final AdAppLovinFragment fragment;

    public BannerAdListener(AdAppLovinFragment adAppLovinFragment) {
        this.fragment = adAppLovinFragment;
    }

    // The banner reloads by itself, so each event is only logged.
    @Override
    public final void onAdLoaded(MaxAd ad) {
        Log.d(fragment.tag, "Banner ad loaded");
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        Log.d(fragment.tag, "Banner ad displayed");
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        Log.d(fragment.tag, "Banner ad hidden");
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        Log.d(fragment.tag, "Banner ad clicked");
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // A null error still logs, with the word Error in its place.
        Log.e(fragment.tag, "Banner ad failed to load: " + (error != null ? error.toString() : "Error"));
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A null error here leaves the message ending in the colon and space, unlike the load
        // failure above.
        Log.e(fragment.tag, "Banner ad failed to display: " + (error != null ? error.toString() : ""));
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
        Log.d(fragment.tag, "Banner ad expanded");
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
        Log.d(fragment.tag, "Banner ad collapsed");
    }
}
