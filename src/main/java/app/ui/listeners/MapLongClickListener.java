package app.ui.listeners;

import com.evtefen.dondeestoy.MainActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class MapLongClickListener implements GoogleMap.OnMapLongClickListener {
    public final MainActivity activity;

    public MapLongClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMapLongClickListener
    public final void onMapLongClick(LatLng latLng) {
        MainActivity mainActivity = this.activity;
        // The pending position is set first, so it is already in place when muestraDialogoFijar
        // runs.
        mainActivity.posicionPendiente = latLng;
        mainActivity.muestraDialogoFijar();
    }
}
