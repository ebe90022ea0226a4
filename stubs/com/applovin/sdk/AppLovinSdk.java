/**
 * Stand-in for the AppLovin SDK entry point (stubs/, not the real SDK): one instance per process;
 * initializeSdk calls back on the main looper with whether consent applies (set by a test).
 */
package com.applovin.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    /** Where consent applies is not known here: a test sets it (default: does not apply). */
    public static boolean consentApplies = false;

    private static AppLovinSdk instance;

    private Context context;
    private final AppLovinUserService userService = new AppLovinUserService();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        // The latest caller's context shows the debugger.
        instance.context = context;
        return instance;
    }

    /**
     * The settings are ignored here.
     */
    public static AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) {
        return getInstance(context);
    }

    /**
     * Empty body: the provider is not recorded.
     */
    public void setMediationProvider(String provider) {
    }

    /**
     * Nothing is fetched; consent comes only from consentApplies.
     */
    public void initializeSdk(SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(
                new AppLovinSdkConfiguration(consentApplies
                        ? AppLovinSdkConfiguration.ConsentDialogState.APPLIES
                        : AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY)));
    }

    public AppLovinUserService getUserService() {
        return userService;
    }

    /**
     * A plain dialog stands in for the mediation debugger screen.
     */
    public void showMediationDebugger() {
        new AlertDialog.Builder(context)
                .setTitle("Mediation Debugger")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
