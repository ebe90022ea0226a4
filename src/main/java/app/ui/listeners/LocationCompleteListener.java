package app.ui.listeners;

import android.location.Location;

import com.evtefen.dondeestoy.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

public final class LocationCompleteListener implements OnCompleteListener {
    public final MainActivity activity;

    public LocationCompleteListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        // A failed or cancelled task leaves loc untouched. A successful one may still
        // yield null, which is stored.
        if (task.isSuccessful()) {
            mainActivity.loc = (Location) task.getResult();
            mainActivity.requestLastLocation();
        }
    }
}
