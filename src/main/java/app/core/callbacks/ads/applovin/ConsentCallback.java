/*
 * Runs when the AppLovin consent dialog closes. It passes a visibility flag, fixed when the
 * callback was built, to the fragment's shared static listener if one is set. It then reloads the
 * banner while the fragment is still attached.
 */
package app.core.callbacks.ads.applovin;

import com.applovin.sdk.AppLovinUserService;
import com.evtefen.dondeestoy.ui.admob.AdAppLovinFragment;

public final class ConsentCallback implements AppLovinUserService.OnConsentDialogDismissListener {
    public final AdAppLovinFragment fragment;
    /**
     * This value is reported unchanged on every dismiss, whatever the user chose in the dialog.
     */
    public final boolean consentDialogVisible;

    public ConsentCallback(AdAppLovinFragment adAppLovinFragment, boolean consentDialogVisible) {
        this.fragment = adAppLovinFragment;
        this.consentDialogVisible = consentDialogVisible;
    }

    @Override // com.applovin.sdk.AppLovinUserService.OnConsentDialogDismissListener
    public final void onDismiss() {
        AdAppLovinFragment.SdkInitListener listener = AdAppLovinFragment.initListener;
        if (listener != null) {
            listener.onPrivacyVisibilityChanged(consentDialogVisible);
        }
        // The ads load again with the user's answer, unless the fragment has gone meanwhile.
        if (fragment.isAdded()) {
            fragment.loadBanner();
        }
    }
}
