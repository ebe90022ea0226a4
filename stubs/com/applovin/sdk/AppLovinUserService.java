/**
 * Stand-in for the AppLovin user service (stubs/, not the real SDK): the consent dialog is a plain
 * AlertDialog that calls its dismiss listener when it closes.
 */
package com.applovin.sdk;

import android.app.Activity;
import android.app.AlertDialog;

public class AppLovinUserService {
    public interface OnConsentDialogDismissListener {
        void onDismiss();
    }

    AppLovinUserService() {
    }

    public void showConsentDialog(Activity activity, OnConsentDialogDismissListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> listener.onDismiss())
                .show();
    }
}
