/*
 * Carries a reference to the ad fragment into a delayed retry of the interstitial load. It keeps
 * no state of its own, so one instance can run any number of times.
 */
package app.core.callbacks.ads.applovin;

import com.evtefen.dondeestoy.ui.admob.AdAppLovinFragment;

public final class RetryInterstitialTask implements Runnable {
    public final AdAppLovinFragment fragment;

    public RetryInterstitialTask(AdAppLovinFragment adAppLovinFragment) {
        this.fragment = adAppLovinFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Posted with the failed load's delay; asks the interstitial to load again, unless the
        // fragment has gone meanwhile.
        if (fragment.isAdded()) {
            fragment.loadInterstitial();
        }
    }
}
