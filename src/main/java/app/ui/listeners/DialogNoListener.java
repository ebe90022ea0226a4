/*
 * Forwards a negative-button click to the listener held by the DialogoSiNo given at construction,
 * passing that DialogoSiNo rather than the clicked DialogInterface.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.evtefen.dondeestoy.DialogoSiNo;

public final class DialogNoListener implements DialogInterface.OnClickListener {
    public final DialogoSiNo dialog;

    public DialogNoListener(DialogoSiNo dialogoSiNo) {
        this.dialog = dialogoSiNo;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogoSiNo dialogoSiNo = this.dialog;
        // The listener is read at click time, so a null listener throws here.
        dialogoSiNo.listener.onDialogNegativeClick(dialogoSiNo);
    }
}
