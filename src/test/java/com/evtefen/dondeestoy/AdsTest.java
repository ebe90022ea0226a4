/*
 * Drives MainActivity's ad setup through Robolectric. Whether ads are on comes from the active
 * Remote Config, and a newer fetched config is activated at launch. The ad fragment is added only
 * for Play Store installs. A failed interstitial is retried after a delay, interstitials wait out
 * a cooldown, and the privacy menu item follows whether consent applies.
 */
package com.evtefen.dondeestoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.evtefen.dondeestoy.ui.admob.AdAppLovinFragment;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Date;

public class AdsTest extends ScreenTestBase {

    private static FirebaseRemoteConfig remoteConfig() {
        // Reaches the default Remote Config through the Firebase app's component runtime, so the
        // tests can write straight into its caches.
        return FirebaseApp.getInstance().componentRuntime.get(RemoteConfigComponent.class).getDefault();
    }

    private static ConfigContainer config(String appLovinAds) throws Exception {
        // Builds a config whose only key is app_lovin_ads, holding the given text and stamped with
        // the current time. Its other parts are an empty array and an empty object.
        return new ConfigContainer(new JSONObject().put("app_lovin_ads", appLovinAds), new Date(), new JSONArray(), new JSONObject());
    }

    private static boolean savedDecision(MainActivity activity) {
        // Reads the decision that launch stored in the activity's private preferences; it is false
        // when nothing was saved.
        return activity.getPreferences(Context.MODE_PRIVATE).getBoolean("isAppLovinAds", false);
    }

    private static void installedFromPlayStore() {
        // Marks the package as installed by the Play Store, which is the condition for the ad
        // fragment being added.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setInstallSourceInfo("com.evtefen.dondeestoy", "com.android.vending", "com.android.vending");
    }

    private static AdAppLovinFragment ads(MainActivity activity) {
        return (AdAppLovinFragment) activity.getSupportFragmentManager().findFragmentByTag("AdFragment");
    }

    @Test
    public void remoteConfigDecidesAdsFromTheActiveConfigElseTheDefaults() throws Exception {
        // Nothing has been activated yet, so the default decides: ads are on and that choice is
        // saved.
        assertTrue(savedDecision(launch()));

        remoteConfig().activatedConfigsCache.put(config("false"));
        MainActivity off = launch();
        assertFalse(off.appLovinAdsEnabled);
        assertFalse(savedDecision(off));

        // A value that is neither true nor false falls back to the shipped default (true).
        remoteConfig().activatedConfigsCache.put(config("quizás"));
        assertTrue(savedDecision(launch()));
    }

    @Test
    public void aNewerFetchedConfigIsActivatedAndReported() throws Exception {
        remoteConfig().fetchHandler.fetchedConfigsCache.put(config("false"));
        launch();
        // The fetched value is now the active one, and the activity logs that the config
        // parameters changed.
        assertEquals("false", ConfigGetParameterHandler.getConfigsFromCache(remoteConfig().activatedConfigsCache).configsJson.getString("app_lovin_ads"));
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.endsWith("Config params updated: true")));
    }

    @Test
    public void playStoreInstallLoadsTheBannerAndRetriesAFailedInterstitial() {
        installedFromPlayStore();
        // Makes the first interstitial load fail so that the retry path runs.
        MaxInterstitialAd.failNextLoads = 1;
        MainActivity activity = launch();
        AdAppLovinFragment ads = ads(activity);
        ViewGroup container = activity.findViewById(R.id.al_ad_fragment_container);
        assertSame(ads.bannerAd, container.getChildAt(0));
        assertFalse(ads.interstitialAd.isReady());
        assertEquals(1, ads.retryCount);
        // Consent does not apply by default, so the privacy item stays hidden.
        assertFalse(menu(activity).findItem(R.id.mnu_privacidad).isVisible());

        // Two seconds of main-looper time cover the retry delay. The retried load succeeds and the
        // retry count goes back to zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ads.interstitialAd.isReady());
        assertEquals(0, ads.retryCount);
    }

    @Test
    public void withoutAPlayStoreInstallTheAdContainerIsHidden() {
        MainActivity activity = launch();
        // No ad fragment is added at all, and the container is GONE rather than left empty.
        assertNull(ads(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.ad_fragment_container).getVisibility());
    }

    @Test
    public void anInterstitialShowsOnlyAfterItsCooldown() {
        installedFromPlayStore();
        MainActivity activity = launch();
        for (int i = 0; i < 50; i++) {
            activity.mostrarInterstitial();
        }
        // Fifty calls within the cooldown bring up no ad dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The cooldown runs on the wall clock, which Robolectric does not move: end it by hand.
        ads(activity).interstitialCooldownEnd = System.currentTimeMillis() - 1;
        // The loop allows for calls that show nothing and stops at the first dialog. It fails if a
        // hundred calls bring none.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            activity.mostrarInterstitial();
        }
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Showing the interstitial uses it up, so it is no longer ready.
        assertFalse(ads(activity).interstitialAd.isReady());
    }

    @Test
    public void privacyItemShowsWhereConsentAppliesAndOpensTheConsentDialog() {
        installedFromPlayStore();
        // Makes the SDK report that the consent dialog applies, so the init callback shows the
        // privacy item.
        AppLovinSdk.consentApplies = true;
        MainActivity activity = launch();
        MenuItem privacy = menu(activity).findItem(R.id.mnu_privacidad);
        assertTrue(privacy.isVisible());

        choose(activity, R.id.mnu_privacidad);
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        consent.dismiss();
        // Dismissing the dialog runs the consent callback once the looper idles, and the item
        // stays visible afterwards.
        idle();
        assertTrue(privacy.isVisible());
    }

    @Test
    public void debugItemOpensTheMediationDebugger() {
        // There is no Play Store install here, so the debugger item works even without an ad
        // fragment.
        MainActivity activity = launch();
        choose(activity, R.id.debug_applovin);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
