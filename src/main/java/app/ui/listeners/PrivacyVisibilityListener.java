package app.ui.listeners;

import android.view.Menu;

import com.evtefen.dondeestoy.MainActivity;
import com.evtefen.dondeestoy.R;
import com.evtefen.dondeestoy.ui.admob.AdAppLovinFragment;

public final class PrivacyVisibilityListener implements AdAppLovinFragment.SdkInitListener {
    public final MainActivity activity;

    public PrivacyVisibilityListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.evtefen.dondeestoy.ui.admob.AdAppLovinFragment.SdkInitListener
    public final void onPrivacyVisibilityChanged(boolean z) {
        MainActivity mainActivity = this.activity;
        // The flag is kept even while menu is null. The menu item is changed only when a
        // menu already exists.
        mainActivity.showConsentOption = z;
        Menu menu = mainActivity.menu;
        if (menu != null) {
            menu.findItem(R.id.mnu_privacidad).setVisible(z);
        }
    }
}
