/*
 * Builds a maps query link from MainActivity.miPosicion and offers it as plain text through the
 * system share chooser, launched via settingsLauncher.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.text.TextBuilder;

import com.evtefen.dondeestoy.MainActivity;

public final class ShareLocationListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareLocationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        if (mainActivity.miPosicion == null) {
            // Without a known position the click does nothing.
            return;
        }
        // Latitude and longitude are appended as doubles joined by a comma, e.g. 40.4 and -3.7
        // give "40.4,-3.7" after the query prefix.
        String url = TextBuilder.newBuilderOne("https://maps.google.com/?q=").append(mainActivity.miPosicion.latitude).append(",").append(mainActivity.miPosicion.longitude).toString();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.setType("text/plain");
        // The chooser gets a null title, so the system shows its default one.
        mainActivity.settingsLauncher.launch(Intent.createChooser(intent, null));
    }
}
