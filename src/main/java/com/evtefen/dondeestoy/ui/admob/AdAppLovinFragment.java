package com.evtefen.dondeestoy.ui.admob;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.evtefen.dondeestoy.R;
import com.facebook.ads.AdSettings;

import app.core.callbacks.ads.applovin.BannerAdListener;
import app.core.callbacks.ads.applovin.ConsentCallback;
import app.core.callbacks.ads.applovin.InitSdkListener;
import app.core.callbacks.ads.applovin.RetryInterstitialTask;

import java.util.concurrent.TimeUnit;

public class AdAppLovinFragment extends Fragment {

    public final String tag = getClass().getSimpleName();

    /** Parametros por defecto si no los define el activity */
    public boolean showAds = true;
    public boolean showInterstitial = true;
    public boolean showConsentDialog = true;

    /** Para saber si hay que esperar para mostrar el intestitial */
    public long interstitialCooldownEnd = 0;

    public MaxAdView bannerAd;
    public MaxInterstitialAd interstitialAd;
    public int retryCount;

    public static SdkInitListener initListener;

    public interface SdkInitListener {
        void onPrivacyVisibilityChanged(boolean visible);
    }


    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        // Obtenemos los argumentos y configuramos que anuncios se cargan o no
        Bundle argumentos = getArguments();
        // Missing arguments or missing keys leave every flag true, so ads, the interstitial and
        // the consent dialog are enabled by default.
        if ( argumentos != null ) {
            showAds = argumentos.getBoolean("mostrarAnuncios", true);
            showInterstitial = argumentos.getBoolean("hayInterstitial", true);
            showConsentDialog = argumentos.getBoolean("mostrarConsentDialog", true);
        }

    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater,
                              @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState )
    {
        return inflater.inflate( R.layout.admob_fragment_ad_applovin, container, false );
    }

    @Override
    public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );

        android.util.Log.d("pruebas", "AdAppLovinFragment.onViewCreated" );

        android.util.Log.d("pruebas", "AdAppLovinFragment.inicializaSDK --> Inicio" );

        // Inicializar el SDK de AppLovin
        AdSettings.setDataProcessingOptions(new String[] {"LDU"},1, 1000); // esto es para el SDK de Facebook que suministra los anuncios a AppLovin
        AppLovinSdkSettings appLovinSettings = new AppLovinSdkSettings(requireContext());
        AppLovinSdk sdk = AppLovinSdk.getInstance(appLovinSettings,requireContext());

        // Set the mediation provider value to "max"
        sdk.setMediationProvider( "max" );

        // The mediation provider is set before initializeSdk, so it is in place when
        // initialization starts; the listener is given this fragment.
        sdk.initializeSdk( new InitSdkListener( this ) );

        android.util.Log.d("pruebas", "AdAppLovinFragment.inicializaSDK --> Fin" );
    }

    public final void loadBanner() {
        if ( showAds ) {

            // A banner is built and loaded only once; while bannerAd is non-null, further calls
            // skip straight to the interstitial.
            if (bannerAd == null) {
                // Si todavía no ha cargado el anuncio, entonces creamos el anuncio y lo cargamos

                if (isAdded()) {
                    // Generar anuncio si el fragmento ha sido añadido al ciclo de vida de la actividad
                    bannerAd = new MaxAdView( getString( R.string.al_banner_ad_unit_id ), requireContext() );

                    final MaxAdViewAdListener myAdListener = new BannerAdListener(this);
                    bannerAd.setListener(myAdListener);

                    // Calculate banner height in pixels
                    int bannerHeight = getResources().getDimensionPixelSize(R.dimen.banner_height);
                    bannerAd.setLayoutParams( new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight ) );

                    // Set background or background color for banners to match your activity/fragment
                    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                        bannerAd.setBackgroundColor( getResources().getColor( R.color.banner_background_color, this.requireContext().getTheme() ) );
                    } else {
                        bannerAd.setBackgroundColor( getResources().getColor( R.color.banner_background_color ) );
                    }

                    // The activity layout must contain al_ad_fragment_container; otherwise
                    // findViewById returns null and addView throws.
                    ViewGroup rootView = requireActivity().findViewById( R.id.al_ad_fragment_container );
                    rootView.addView( bannerAd );
                }

                // Load the ad
                if (bannerAd != null) {
                    bannerAd.loadAd();
                }
            }

            // Cargar intestitial
            if ( showInterstitial ) {
                loadInterstitial();
            }
        }
    }

    public final void loadInterstitial() {
        if ( showAds && showInterstitial ) {

            // The interstitial and its listener are created only once; every later call just asks
            // the existing interstitial to load again.
            if ( interstitialAd == null ) {
                interstitialAd = new MaxInterstitialAd( getString( R.string.al_interstitial_ad_unit_id ), requireActivity() );

                final MaxAdListener myAdListener = new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'
                        retryCount = 0; // Reset retry count

                        // Comprobar si no se ha establecido el tiempo de espera y establecer uno inicial (15 segundos desde ahora)
                        if (interstitialCooldownEnd == 0) {
                            interstitialCooldownEnd = System.currentTimeMillis() + 15000L;
                        }
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) { }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        // Set the end time for the cooldown (60 seconds from now)
                        interstitialCooldownEnd = System.currentTimeMillis() + 60000L;

                        // Interstitial ad is hidden. Pre-load the next ad
                        interstitialAd.loadAd();                            // Volver a cargar datos para el siguiente anuncio

                        android.util.Log.d("pruebas", "AdAppLovinFragment.onAdHidden (Interstitial) " );
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) { }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        // Interstitial ad failed to load.
                        // Retry with exponentially higher delays, up to a maximum delay of 64 seconds.
                        retryCount++;
                        // retryCount 1 gives 2 s, 2 gives 4 s and 3 gives 8 s. From 6 onward the
                        // exponent stays at 6, so the delay stays at 64 s. onAdLoaded resets the
                        // count to 0.
                        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryCount ) ) ); // Limita el exponencial a 2 elevado a 6 como máximo. Delay máximo es de 2 elevado a 6 = 64 segundos

                        // A Handler built without a Looper uses the current thread's looper, so
                        // the retry is posted to the thread that delivered the failure.
                        Handler handler = new Handler();
                        handler.postDelayed( new RetryInterstitialTask( AdAppLovinFragment.this ), delayMillis );

                        android.util.Log.e( tag, "Interstitial ad failed to load: " + ( error != null ? error.toString() : "Error" ) );
                        android.util.Log.d("pruebas", "AdAppLovinFragment.onAdLoadFailed (Interstitial) -> " + ( error != null ? error.toString() : "Error" ) );
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        // Interstitial ad failed to display. Load the next ad.
                        interstitialAd.loadAd();                            // Forzar a intentar volver a cargar datos

                        android.util.Log.e( tag, "Interstitial ad failed to display: " + ( error != null ? error.toString() : "" ) );
                        android.util.Log.d("pruebas", "AdAppLovinFragment.onAdDisplayFailed (Interstitial) -> " + ( error != null ? error.toString() : "" ) );
                    }
                };
                interstitialAd.setListener( myAdListener );
            }

            // Load the ad
            interstitialAd.loadAd();
        }
    }

    /**
     * Muestra el formulario para que el usuario de su consentimiento
     */
    public void requestConsent(boolean consentDialogVisible ) {

        // With the consent dialog disabled through the arguments, this call does nothing.
        if ( !showConsentDialog ) {
            return;
        }

        final AppLovinSdk sdk = AppLovinSdk.getInstance( requireContext() );

        sdk.getUserService().showConsentDialog( requireActivity(), new ConsentCallback( this, consentDialogVisible ) );
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Destruir anuncio banner si ha sido esta creado
        if ( bannerAd != null ) {
            bannerAd.destroy();
            bannerAd = null;
        }

        // Destruir el interstitial, que con su listener retiene el fragmento
        if ( interstitialAd != null ) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
