/*
 * Runs once the AppLovin SDK has started. It tells the fragment's static listener, when one is
 * set, whether the privacy item should show, and then asks the fragment to load its ads.
 */
package app.core.callbacks.ads.applovin;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.evtefen.dondeestoy.ui.admob.AdAppLovinFragment;

public final class InitSdkListener implements AppLovinSdk.SdkInitializationListener {
    public final AdAppLovinFragment fragment;

    public InitSdkListener(AdAppLovinFragment adAppLovinFragment) {
        this.fragment = adAppLovinFragment;
    }

    @Override // com.applovin.sdk.AppLovinSdk.SdkInitializationListener
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        // The privacy item is shown only where the consent dialog applies.
        AdAppLovinFragment.SdkInitListener listener = AdAppLovinFragment.initListener;
        // When no listener is registered there is no report, but the load below still happens.
        if (listener != null) {
            listener.onPrivacyVisibilityChanged(configuration.getConsentDialogState()
                    == AppLovinSdkConfiguration.ConsentDialogState.APPLIES);
        }
        // With the SDK started, the banner and the interstitial load.
        this.fragment.loadBanner();
    }
}
