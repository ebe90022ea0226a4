package com.evtefen.dondeestoy;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.evtefen.dondeestoy.ui.admob.AdAppLovinFragment;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.ActivateContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.SetConfigSettingsTask;
import com.google.firebase.remoteconfig.ToVoidContinuation;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.FetchContinuation;
import com.safedk.android.utils.Logger;

import app.ui.listeners.*;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MainActivity extends AppCompatActivity implements OnMapReadyCallback, DialogoSiNo.DialogListener {

    public LocationManager localizador = null;
    public LocationListener escuchador = null;

    public TextView txtDir;
    public TextView txtError;
    public Button btnActualiza;

    public final Criteria criterio = new Criteria();  //Criterios internos para localizar
    public String proveedor = null;
    public boolean primeraVez = false;
    public Location loc = null;

    public FusedLocationProviderClient localizacion;
    public final CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    public LocationRequest mLocationRequest;
    public boolean mRequestingLocationUpdates = false;
    public LocationCallback mLocationCallback;
    public LatLng miPosicion = null;
    public LatLng posicionIni = null;

    public LatLng posicionPendiente = null;  //Posición desde un click pendiente de confirmar

    public Menu menu;
    public Float zoomAnterior = null;

    //Entorno de ejecución, calculado una sola vez
    public static AtomicBoolean isTestEnvironment;  //En test oculta los banners
    public static AtomicBoolean isPlayStoreBuild;

    public GoogleMap googleMap = null;

    public ActivityResultLauncher<Intent> settingsLauncher;

    public boolean appLovinAdsEnabled = true;

    /**
     * Muestra el interstitial de AppLovin con condiciones de frecuencia y retardo.
     * El 60% no se muestra y hay un retardo inicial de 3 segundos.
     */
    public final void mostrarInterstitial() {
        Fragment fragAd = getSupportFragmentManager().findFragmentById(R.id.ad_fragment_container);
        if (fragAd != null
                && fragAd.getClass().getSimpleName().equals("AdAppLovinFragment")) {
            AdAppLovinFragment appLovinFragment = (AdAppLovinFragment) fragAd;
            // The cooldown is armed only on the first call that finds the fragment. Interstitials
            // are suppressed for 3000 ms after that call and are never re-armed later, so later
            // calls depend only on the random draw.
            if (appLovinFragment.interstitialCooldownEnd == 0) {
                appLovinFragment.interstitialCooldownEnd = System.currentTimeMillis() + 3000;
            }
            MaxInterstitialAd interstitialAd = appLovinFragment.interstitialAd;
            if (interstitialAd != null) {
                if (interstitialAd.isReady()) {
                    Random r = new Random();
                    int total = 100;
                    // nextInt(100) returns 0..99. The test below passes for 60..99, which is 40 of
                    // the 100 values. So a ready interstitial is shown on about 40% of calls.
                    int random = r.nextInt(total);
                    if (random >= 60
                            && System.currentTimeMillis() > appLovinFragment.interstitialCooldownEnd) {
                        appLovinFragment.interstitialAd.showAd();
                    }
                }
            } else {
                // With no interstitial object yet, this call only asks for a load. Nothing is
                // shown on this call even if the load finishes quickly.
                appLovinFragment.loadInterstitial();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Recupero Zoom de preferencias para el mapa
        SharedPreferences datosPosicion = getPreferences(MODE_PRIVATE);
        zoomAnterior = datosPosicion.getFloat("zoom", 0.0f);

        //Lectura de configuración para AppLovin
        appLovinAdsEnabled = datosPosicion.getBoolean("isAppLovinAds", true);

        //Lectura de variables de preferencia
        if (datosPosicion.getFloat("latini", 999999.0F) != 999999.0F) {
            // 999999 works as a "no start position" marker because no real latitude lies outside
            // -90..90. onDestroy writes exactly this float literal, so the exact != comparison
            // holds when it is read back.
            posicionIni = new LatLng(datosPosicion.getFloat("latini", 999999.0F),
                    datosPosicion.getFloat("lonini", 999999.0F));
        }


        // Remote config, the ads flag and the ad fragment are set up only on a fresh start. On
        // recreation the FragmentManager restores the ad fragment itself, and only the consent
        // flag is taken back from the bundle.
        if (savedInstanceState == null) {
            // Pausa de un segundo antes de configurar Remote Config.
            SystemClock.sleep(1000);

            // Obtenemos la instancia de Firebase Remote Config.
            FirebaseApp firebase = FirebaseApp.getInstance();
            firebase.checkNotDeleted();
            FirebaseRemoteConfig remoteConfig = firebase.componentRuntime.get(RemoteConfigComponent.class).getDefault();

            // Configuración de Remote Config con el valor 3600
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            settingsBuilder.minimumFetchInterval = 3600L;
            FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(settingsBuilder);
            Tasks.call(remoteConfig.executor, new SetConfigSettingsTask(remoteConfig, settings));

            //Leo los cfgs por defecto del xml remote_config_defaults
            Context configContext = remoteConfig.context;
            HashMap<String, String> defaults = new HashMap<>();
            try {
                Resources resources = configContext.getResources();
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig",
                            "Could not find the resources of the current context while trying to set defaults from an XML.");
                } else {
                    XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                    int eventType = xml.getEventType();
                    String currentTag = null;
                    String key = null;
                    String value = null;
                    // Each <entry> is emitted at its closing tag from the last <key> and <value>
                    // texts seen. Nesting of key/value inside entry is not checked.
                    for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                        if (eventType == XmlPullParser.START_TAG) {
                            currentTag = xml.getName();
                        } else if (eventType == XmlPullParser.END_TAG) {
                            // With a duplicate key, HashMap.put keeps the later entry. An entry
                            // that lacks either tag is logged and skipped.
                            if (xml.getName().equals("entry")) {
                                if (key != null && value != null) {
                                    defaults.put(key, value);
                                } else {
                                    Log.w("FirebaseRemoteConfig",
                                            "An entry in the defaults XML has an invalid key and/or value tag.");
                                }
                                // Reset after every entry so a missing tag cannot inherit the key
                                // or value of the previous entry.
                                key = null;
                                value = null;
                            }
                            // Clearing the tag on every end tag makes text between elements, such
                            // as whitespace after </key>, go unassigned.
                            currentTag = null;
                        } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                            switch (currentTag) {
                                case "key":
                                    key = xml.getText();
                                    break;
                                case "value":
                                    value = xml.getText();
                                    break;
                                default:
                                    Log.w("FirebaseRemoteConfig",
                                            "Encountered an unexpected tag while parsing the defaults XML.");
                                    break;
                            }
                        }
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // On a parse error the entries collected so far stay in defaults and are still
                // applied below.
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
            }

            //Establezco los cfgs por defecto
            try {
                JSONArray array = new JSONArray();
                JSONObject object = new JSONObject();
                ConfigContainer defaultsContainer = new ConfigContainer(new JSONObject(defaults),
                        ConfigContainer.DEFAULTS_FETCH_TIME, array, object);
                remoteConfig.defaultConfigsCache.put(defaultsContainer).onSuccessTask(ToVoidContinuation.INSTANCE);
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            }

            // Descargo y activo los cfgs de Firebase con el intervalo mínimo guardado
            ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
            // The fetch runs asynchronously. The "app_lovin_ads" read below uses the config active
            // at this moment, not the result of this fetch, which can only take effect on a later
            // fresh start.
            long minimumFetchInterval = fetchHandler.frcMetadata.preferences.getLong("minimum_fetch_interval_in_seconds",
                    ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
            fetchHandler.fetchedConfigsCache.get()
                    .continueWithTask(fetchHandler.executor, new FetchContinuation(fetchHandler, minimumFetchInterval))
                    .onSuccessTask(ToVoidContinuation.INSTANCE)
                    .onSuccessTask(remoteConfig.executor, new ActivateContinuation(remoteConfig))
                    .addOnCompleteListener(this, RemoteConfigListener.INSTANCE);

            // Lectura del valor booleano "app_lovin_ads": primero el activo y si no el por defecto
            ConfigGetParameterHandler valueHandler = remoteConfig.getHandler;
            ConfigContainer activeConfig =
                    ConfigGetParameterHandler.getConfigsFromCache(valueHandler.activatedConfigsCache);
            String activeValue = null;
            if (activeConfig != null) {
                try {
                    activeValue = activeConfig.configsJson.getString("app_lovin_ads");
                } catch (JSONException e) {
                    activeValue = null;
                }
            }
            boolean adsEnabled;
            // A value matching the first pattern enables ads and one matching the second disables
            // them. Any other active value, or a missing key, falls through to the defaults.
            if (activeValue != null && ConfigGetParameterHandler.TRUE_REGEX.matcher(activeValue).matches()) {
                valueHandler.callListeners("app_lovin_ads",
                        ConfigGetParameterHandler.getConfigsFromCache(valueHandler.activatedConfigsCache));
                adsEnabled = true;
            } else if (activeValue != null && ConfigGetParameterHandler.FALSE_REGEX.matcher(activeValue).matches()) {
                valueHandler.callListeners("app_lovin_ads",
                        ConfigGetParameterHandler.getConfigsFromCache(valueHandler.activatedConfigsCache));
                adsEnabled = false;
            } else {
                // The defaults resolve the same way, except that any value not matching the first
                // pattern, including a missing key, disables ads. A warning is logged only when
                // the value matches neither pattern.
                ConfigContainer defaultConfig =
                        ConfigGetParameterHandler.getConfigsFromCache(valueHandler.defaultConfigsCache);
                String defaultValue = null;
                if (defaultConfig != null) {
                    try {
                        defaultValue = defaultConfig.configsJson.getString("app_lovin_ads");
                    } catch (JSONException e) {
                        defaultValue = null;
                    }
                }
                if (defaultValue != null && ConfigGetParameterHandler.TRUE_REGEX.matcher(defaultValue).matches()) {
                    adsEnabled = true;
                } else {
                    if (defaultValue == null || !ConfigGetParameterHandler.FALSE_REGEX.matcher(defaultValue).matches()) {
                        Log.w("FirebaseRemoteConfig",
                                String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean",
                                        "app_lovin_ads"));
                    }
                    adsEnabled = false;
                }
            }

            // The flag is persisted on every fresh start, so the stored value always reflects the
            // latest decision.
            appLovinAdsEnabled = adsEnabled;
            //guardo el valor en preferencias
            getPreferences(MODE_PRIVATE).edit()
                    .putBoolean("isAppLovinAds", appLovinAdsEnabled)
                    .apply();

            //*******Inicio de los ads ********/
            // En entorno de pruebas (Espresso) no se cargan anuncios
            boolean testEnvironment;
            // The check runs at most once per process. The static survives activity recreation,
            // and the class lock stops two activities from racing to initialise it.
            synchronized (MainActivity.class) {
                if (isTestEnvironment == null) {
                    boolean result;
                    try {
                        // A test build is detected by Espresso being on the classpath, under
                        // either the AndroidX or the older support-library package name.
                        Class.forName("androidx.test.espresso.Espresso");
                        result = true;
                    } catch (ClassNotFoundException e) {
                        try {
                            Class.forName("android.support.test.espresso.Espresso");
                            result = true;
                        } catch (ClassNotFoundException ce) {
                            result = false;
                        }
                    }
                    isTestEnvironment = new AtomicBoolean(result);
                }
                testEnvironment = isTestEnvironment.get();
            }

            if (!testEnvironment) {
                // Solo en versiones instaladas desde Play Store (o de debug)
                boolean playStoreBuild;
                synchronized (MainActivity.class) {
                    if (isPlayStoreBuild == null) {
                        String installerPackageName = null;
                        // From API 30 the initiating installer is asked for. Below that the older
                        // installer query is used. If the lookup throws, the name stays null.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {  //API 30
                            try {
                                installerPackageName = getPackageManager().getInstallSourceInfo(getPackageName())
                                        .getInitiatingPackageName();
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            installerPackageName = getPackageManager().getInstallerPackageName(getPackageName());
                        }

                        boolean result;
                        // A null installer, as for sideloaded or IDE installs, counts as a Play
                        // Store build only when the package name contains ".debug".
                        if (installerPackageName == null) {
                            //Sin instalador solo vale si es la versión de debug
                            result = getPackageName().contains(".debug");
                        } else {
                            // "com.android.vending" is the Play Store's package name. contains()
                            // also accepts any installer name that includes it.
                            result = installerPackageName.contains("com.android.vending");
                        }
                        isPlayStoreBuild = new AtomicBoolean(result);
                    }
                    playStoreBuild = isPlayStoreBuild.get();
                }

                if (playStoreBuild) {
                    //Busco si existe un fragmento con el identificador de la publicidad "AdFragment".
                    //Si no existe, lo incluyo en el activity.
                    if (getSupportFragmentManager().findFragmentByTag("AdFragment") == null
                            && appLovinAdsEnabled) {
                        Log.d("pruebas", "MainActivity.iniciaMobileAds -> inicializamos AppLovin");
                        // The tag lookup keeps a second ad fragment from being added. A disabled
                        // ads flag also skips the fragment, and in that case the container stays
                        // visible.
                        AdAppLovinFragment adAppLovinFragment = new AdAppLovinFragment();
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.ad_fragment_container, adAppLovinFragment, "AdFragment")
                                .commit();
                        // commit() is asynchronous, so the fragment has not started when this
                        // static listener is set. When it fires, it sets the consent item's
                        // visibility.
                        AdAppLovinFragment.initListener = new PrivacyVisibilityListener(this);


                    }
                } else {
                    // Hides the ad container when ads cannot be shown, so it takes no space.
                    findViewById(R.id.ad_fragment_container).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.ad_fragment_container).setVisibility(View.GONE);
            }

        }else {
            // Recuperar el estado de visibilidad del botón GDPR cuando la app se recrea
            showConsentOption = savedInstanceState.getBoolean("showConsent", false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android Marsmallow en adelante, mediante fusedLocation
            localizacion = LocationServices.getFusedLocationProviderClient(this);
            mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(@NonNull LocationResult locationResult) {
                    // loc is overwritten for every entry, and each one triggers a fresh
                    // last-location request. A batch of n results therefore issues n requests.
                    for (Location location : locationResult.getLocations()) {
                        // Update UI with location data
                        loc = location;
                        requestLastLocation();  //Actualizo la info de la localización
                    }
                }
            };

        } else {
            //Android 5 o inferior utilizo el LocationListener
            // Rellenando los criterios de búsqueda del mejor proveedor de localizaciones posible
            criterio.setAccuracy(Criteria.ACCURACY_FINE);
            criterio.setPowerRequirement(Criteria.POWER_LOW);
            criterio.setAltitudeRequired(false);
            criterio.setBearingRequired(false);

            localizador = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Without a LocationManager the listener is never created, so escuchador stays null.
            if (localizador == null) {
                //no hay localización
                txtDir.setText(getString(R.string.err_no_gps));

                // Mostrar cuadro de diálogo informándole al usuario que se necesita el GPS para que la aplicación funcione correctamente
                showGpsErrorDialog();

            } else if (localizador != null) {
                escuchador = new LocationUpdateListener(this);
            }

        }

        //Compruebo si había una petición de localización activa.
        if (savedInstanceState != null) {
            //Update the value of mRequestingLocationUpdates from the Bundle.
            if (savedInstanceState.keySet().contains("location_updates")) {
                // Older saved states may lack the key. In that case the flag keeps its false
                // default.
                mRequestingLocationUpdates = savedInstanceState.getBoolean(
                        "location_updates");
            }
        }

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        txtDir = findViewById(R.id.txt_dir);
        txtError = findViewById(R.id.txt_precision);
        btnActualiza = findViewById(R.id.btn_actualiza);
        btnActualiza.setOnClickListener(new LocationClickListener(this));

        //Acción para los botones de flotantes
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new ShareLocationListener(this));

        // Solicitar activación del GPS usando Activity Result API
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultListener(this)
        );
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMapIn) {
        //Recuperar la clase asociada al mapa
        googleMap = googleMapIn;

        // From API 23 the fused client is used, with updates every 60000 ms (1 min) and no faster
        // than 30000 ms (30 s). Below that, LocationManager is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android Marsmallow en adelante, mediante fusedLocation

            //Crear la petición de localización
            mLocationRequest = LocationRequest.create()
                    .setInterval(60000)
                    .setFastestInterval(30000)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            // Create LocationSettingsRequest object using location request
            LocationSettingsRequest.Builder locBuilder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(mLocationRequest);
            LocationSettingsRequest mLocationSettingsRequest = locBuilder.build();

            // Check whether location settings are satisfied
            SettingsClient settingsClient = LocationServices.getSettingsClient(this);
            // Listeners tied to this activity are removed when it stops. onStart calls getMapAsync
            // again, so this check is repeated on every start.
            Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(mLocationSettingsRequest);

            //Callback que se invoca cuando tiene todos los cfg activos
            task.addOnSuccessListener(this, new LocationSettingsSuccessListener(this));
            //Callback que se invoca cuando hay un error en los cfg
            task.addOnFailureListener(this, new ResolutionFailureListener(this));

        } else {
            //Android 5 o inferior utilizo el LocationListener

            //Criterios de selección del proveedor
            proveedor = localizador.getBestProvider(criterio, true);
            // getBestProvider with enabledOnly=true returns null when no provider is enabled. A
            // passive-only result is also rejected because it never obtains fixes itself.
            if (proveedor == null || proveedor.equals(LocationManager.PASSIVE_PROVIDER)) {
                //No hay proveedor de GPS o solo es pasivo... no nos vale
                txtDir.setText(getString(R.string.err_no_gps));
                showGpsErrorDialog();
            }

            //Iniciar la localización, solo si hay proveedor
            if (proveedor != null) {
                startLocationUpdates();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates stop on every pause. onResume restarts them only on the fused path, because
        // localizacion is null below API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android Marsmallow en adelante, mediante fusedLocation
            localizacion.removeLocationUpdates(mLocationCallback);
        } else {
            //Android 5 o inferior utilizo el LocationListener
            localizador.removeUpdates(escuchador);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 100 is the request code used by requestLastLocation and startLocationUpdates. Only one
        // permission is requested, so only grantResults[0] is read. An empty array, as for an
        // interrupted request, counts as denied.
        if (requestCode == 100) {
            // Received permission result for location request.
            // Check if the only required permission has been granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Location permission has been granted, hacer requestLastLocation...
                requestLastLocation();
            } else {
                AlertDialog.Builder dialogo = new MaterialAlertDialogBuilder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.msg_error_permiso) +
                                "\n\n" + getString(R.string.msg_error_permiso2))
                        .setPositiveButton(android.R.string.ok, DismissDialogListener.INSTANCE)
                        .setIcon(android.R.drawable.ic_dialog_alert);
                // Avoids opening a dialog window for an activity that is finishing.
                if (!isFinishing()) {
                    dialogo.show();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
    }

    /**
     * The positive button is the one that fixes the start position, and the negative one does
     * nothing. A pending long-click position wins and is used only once. If both it and miPosicion
     * are null, the start marker is removed.
     */
    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        //Fijo como posición de partida la pendiente o, si no hay, la actual
        if (posicionPendiente == null) {
            posicionIni = miPosicion;
        } else {
            posicionIni = posicionPendiente;
            posicionPendiente = null;
        }
        if (googleMap != null) {
            pintaMarcas();
        }

        mostrarInterstitial();

    }

    /**
     * Permission is requested only when both fine and coarse are denied, since either is enough.
     * Below API 23, permissions are granted at install time and no check runs.
     */
    public final void requestLastLocation() {
        // ¿Permisos? check permission
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED)) {
            // No explanation needed; request the permission
            ActivityCompat.requestPermissions(this,
                    new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                    100);

        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Pido la última localización conocida
                Task<Location> currentLocationTask = localizacion.getLastLocation();
                currentLocationTask.addOnSuccessListener(this, new LocationSuccessListener(this));

            } else {
                //Android 5 o inferior utilizo el LocationListener
                loc = localizador.getLastKnownLocation(proveedor);
                updateLocationInfo();
            }
        }
    }

    /**
     * Muestra en error si no funciona el GPS
     */
    public final void showGpsErrorDialog() {
        // Mostrar cuadro de diálogo informándole al usuario que se necesita el GPS para que la aplicación funcione correctamente
        AlertDialog.Builder dialogo = new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.msg_error_gps) +
                        "\n\n" + getString(R.string.msg_error_revisa))
                .setPositiveButton(android.R.string.ok, CancelDialogListener.INSTANCE)
                .setIcon(android.R.drawable.ic_dialog_alert);
        if (!isFinishing()) {
            dialogo.show();
        }
    }

    /**
     * Actualiza la posición en el mapa
     */
    public final void updateLocationInfo() {
        // This needs googleMap to be set, because pintaMarcas and animateCamera use it without a
        // null check. A null loc leaves the screen unchanged.
        if (loc != null) {

            txtError.setText(String.valueOf(loc.getAccuracy()));

            miPosicion = new LatLng(loc.getLatitude(), loc.getLongitude());

            //Situo las marcas
            pintaMarcas();

            //Compruebo si tenía un zoom anterior para ubicar o no la cámara al animar
            if (zoomAnterior == 0.0f) {
                // A zoom of 0 means "keep the current zoom". zoomAnterior is non-null from
                // onCreate on, and this comparison unboxes it.
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(miPosicion));
            } else {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(miPosicion, zoomAnterior));
                // The saved zoom is applied only once. Later updates recenter the camera without
                // changing the zoom.
                zoomAnterior = 0.0f;
            }

            //Geolocalización
            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                // getFromLocation blocks the calling thread while it reaches the geocoding
                // service. It throws IOException when that service is unavailable.
                List<Address> addresses = geocoder.getFromLocation(loc.getLatitude(),
                        loc.getLongitude(), 1);

                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);

                    // getMaxAddressLineIndex is -1 when there are no lines, which leaves the text
                    // empty. For an index of 2, three lines are joined by two "\n".
                    StringBuilder sb = new StringBuilder();
                    //La API de GeoCoding va devolviendo líneas a partir de la línea 0
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        if (i > 0) {
                            //Salto de línea
                            sb.append("\n");
                        }
                        sb.append(address.getAddressLine(i));
                    }

                    String direccion = sb.toString();

                    txtDir.setText(direccion);
                }

            } catch (IOException e) {

                // The exception message replaces the address text.
                txtDir.setText(e.getMessage());
            }
        }

    }

    /**
     * Muestro un cuadro de diálogo si se quiere fijar la posición de partida
     */
    public final void muestraDialogoFijar() {

        Bundle mensaje = new Bundle();
        mensaje.putString("mensaje", getString(R.string.msg_dialog_pos_ini) +
                "\n\n" + getString(R.string.es_correcto));

        DialogoSiNo dialogo = new DialogoSiNo();
        dialogo.setArguments(mensaje);
        dialogo.show(getSupportFragmentManager(), "fija_posicion");
    }

    /**
     * Pinta en el mapa la marca de partida y la de la posición actual
     */
    public final void pintaMarcas() {
        // clear() removes every marker, so both markers and both listeners are added again on each
        // redraw. The new listeners replace the previous ones.
        googleMap.clear();
        if (posicionIni != null) {
            googleMap.addMarker(new MarkerOptions()
                    .title(getString(R.string.pos_partida))
                    .position(posicionIni)
                    .draggable(true)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)))
            ;

            googleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDragStart(@NonNull Marker marker) {
                    // No necesario para esta app, pero es un método requerido.
                }

                @Override
                public void onMarkerDrag(@NonNull Marker marker) {
                    // No necesario para esta app, pero es un método requerido.
                }

                @Override
                public void onMarkerDragEnd(@NonNull Marker marker) {

                    // The dragged position is kept only in memory until onDestroy saves it.
                    posicionIni = marker.getPosition();

                    // Busco el contenedor donde colocar el Snackbar
                    View view = findViewById(R.id.coordinatorLayout);
                    String mensaje = getString(R.string.pos_cambiada);
                    Snackbar.make(view, mensaje, Snackbar.LENGTH_LONG).show();
                }
            });
        }

        //Pulsación larga sobre el mapa
        googleMap.setOnMapLongClickListener(new MapLongClickListener(this));

        if (miPosicion != null) {
            googleMap.addMarker(new MarkerOptions()
                    .position(miPosicion)
                    .title(getString(R.string.aqui_estoy)));
        }
    }

    /**
     * Inicia las actualizaciones de localización
     */
    public final void startLocationUpdates() {

        // ¿Permisos? check permission
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED)) {
            // No explanation needed; request the permission
            ActivityCompat.requestPermissions(this,
                    new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                    100);
            // Returns before mRequestingLocationUpdates is set. A later permission grant calls
            // requestLastLocation, not this method.
            return;

        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Iniciar las actualizaciones de localización

                localizacion.requestLocationUpdates(mLocationRequest,
                        mLocationCallback,
                        Looper.getMainLooper());

            } else {
                //Android 5 o inferior utilizo el LocationListener

                //Iniciar la localización
                try {
                    // Updates arrive at least 30000 ms apart, with a 0 m minimum distance, so they
                    // come even while stationary. A null localizador raises the
                    // NullPointerException caught below.
                    localizador.requestLocationUpdates(proveedor,
                            30000,
                            0, escuchador);

                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        }

        // The flag is set on both paths, but onResume acts on it only when the fused client and
        // its request exist.
        mRequestingLocationUpdates = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuCompat.setGroupDividerEnabled(menu, true);
        // Visibility follows showConsentOption each time invalidateOptionsMenu rebuilds the menu.
        this.menu = menu;
        // Visibilidad de la opción GDPR
        menu.findItem(R.id.mnu_privacidad).setVisible(showConsentOption);

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //Guardo el zoom y la posición de inicio si hay
        SharedPreferences.Editor prefEd = getPreferences(MODE_PRIVATE).edit();
        // onDestroy also runs on configuration changes, so zoom and start position are saved on
        // every rotation and read back in onCreate.
        if (googleMap != null) {
            prefEd.putFloat("zoom", googleMap.getCameraPosition().zoom);
        }

        if (posicionIni == null) {
            // These values are the "unset" marker that onCreate tests for. Writing them clears an
            // earlier start position instead of leaving a stale one behind.
            prefEd.putFloat("latini", 999999.0F);
            prefEd.putFloat("lonini", 999999.0F);
        } else {
            // Coordinates are stored as float and lose precision. Near 40° the float step is about
            // 3.8e-6 degrees, roughly 0.4 m of latitude. A start position read back after a
            // restart can differ from the dragged one by that much.
            prefEd.putFloat("latini", (float) posicionIni.latitude);
            prefEd.putFloat("lonini", (float) posicionIni.longitude);
        }

        prefEd.apply();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Until the map is ready every item is ignored, including the policy and terms links, and
        // no interstitial is shown.
        if (googleMap == null) return false;

        // Map type values follow GoogleMap constants: 1 normal, 2 satellite, 3 terrain, 4 hybrid.
        if (id == R.id.rdb_normal) {
            this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else if (id == R.id.rdb_satelite) {
            this.googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else if (id == R.id.rdb_hibrido) {
            this.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else if (id == R.id.rdb_terreno) {
            this.googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        } else if (id == R.id.chk_3d) {
            //Crea un objeto de cámara
            LatLng lugar = new LatLng(-34, 151);
            // lugar is the camera target used only while no position is known.
            CameraPosition camPos;

            if (item.isChecked()) {
                //Quitar el 3d
                //Aviso si tengo el zoom a null o a cero
                if (zoomAnterior == null || zoomAnterior == 0.0f) {
                    zoomAnterior = 0f;
                }
                // Leaving 3D restores the zoom captured when 3D was entered. A null or 0 value
                // gives zoom 0. updateLocationInfo also consumes and resets zoomAnterior, so a
                // location update while in 3D leaves 0 here.
                camPos = (miPosicion == null)
                        ? new CameraPosition.Builder().target(lugar)
                                .zoom(zoomAnterior)
                                .bearing(0)
                                .tilt(0)
                                .build()
                        : new CameraPosition.Builder().target(miPosicion)
                                .zoom(zoomAnterior)
                                .bearing(0)
                                .tilt(0)
                                .build();

                googleMap.setBuildingsEnabled(false);
                item.setChecked(false);
                // Reset so updateLocationInfo does not apply this zoom again.
                zoomAnterior = 0f;
            } else {
                //Poner el 3d
                //Recuperar el zoom del mapa antes de pasarme a 3d
                zoomAnterior = googleMap.getCameraPosition().zoom;

                // Entering 3D uses zoom 18, bearing 30 and tilt 50. The check mark is toggled
                // manually because the item's state is not changed automatically.
                camPos = (miPosicion == null)
                        ? new CameraPosition.Builder().target(lugar)
                                .zoom(18)
                                .bearing(30)
                                .tilt(50)
                                .build()
                        : new CameraPosition.Builder().target(miPosicion)
                                .zoom(18)
                                .bearing(30)
                                .tilt(50)
                                .build();
                googleMap.setBuildingsEnabled(true);
                item.setChecked(true);
            }
            CameraUpdate camUpd = CameraUpdateFactory.newCameraPosition(camPos);
            googleMap.animateCamera(camUpd);

        } else if (id == R.id.mnu_pos_ini) {

            muestraDialogoFijar();

        } else if (id == R.id.mnu_politica) {

            try {
                Uri uri = Uri.parse(getString(R.string.privacy_url));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                safedkStartActivity(this, intent);

            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, getString(R.string.errorWeb), Toast.LENGTH_LONG).show();
            }
        } else  if (id == R.id.mnu_terminos) {

            try {
                Uri uri = Uri.parse(getString(R.string.terms_url));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                safedkStartActivity(this, intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, getString(R.string.errorWeb), Toast.LENGTH_LONG).show();
            }

        } else if (id == R.id.mnu_privacidad) {
            // Mostrar el diálogo de consentimiento GDPR
            Fragment fragAd = getSupportFragmentManager().findFragmentById(R.id.ad_fragment_container);
            if (fragAd != null
                    && fragAd.getClass().getSimpleName().equals("AdAppLovinFragment")) {
                AdAppLovinFragment appLovinFragment = (AdAppLovinFragment) fragAd;
                appLovinFragment.requestConsent(true);
            }
        } else if (id == R.id.debug_applovin) {
            AppLovinSdk.getInstance(this).showMediationDebugger();
        }

        if (id == R.id.rdb_normal
                || id == R.id.rdb_satelite
                || id == R.id.rdb_hibrido
                || id == R.id.rdb_terreno)  {
            item.setChecked(true);
        }
        //Si es una opción diferente a las de políticas, términos, privacidad o posición inicial, mostramos interstitial
        if (id != R.id.mnu_politica && id != R.id.mnu_terminos
                && id !=  R.id.mnu_privacidad
                && id != R.id.mnu_pos_ini) {
            // Every other item, including map types, 3D and the debugger, can trigger an
            // interstitial.
            mostrarInterstitial();
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates restart only if they were running before the pause. After a recreation the map
        // may not be ready yet, so there is no request: onMapReady starts the updates then.
        if (mRequestingLocationUpdates && (localizacion != null) && (mLocationRequest != null)) {
            startLocationUpdates();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //Guardo el estado de las actualizaciones de localización y del consentimiento
        outState.putBoolean("location_updates", mRequestingLocationUpdates);
        outState.putBoolean("showConsent", showConsentOption);

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // getMapAsync on every start runs onMapReady again, which repeats the settings check
            // and restarts updates.
            mapFragment.getMapAsync(this);
        }

    }

    /**
     * This is restored from the saved state on recreation and set by the ad fragment's init
     * listener on a fresh start.
     */
    public boolean showConsentOption = false; // Controlar la visibilidad del botón Consentimiento GDPR


    /**
     * Envoltorio de SafeDK para startActivity.
     */

    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored instead of being passed to startActivity.
        if (intent == null) return;
        activity.startActivity(intent);
    }

}
