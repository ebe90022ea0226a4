package app.ui.listeners;

import android.content.DialogInterface;

import com.evtefen.dondeestoy.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    /**
     * This listener holds no state, so one shared instance serves every dialog. cancel() also
     * fires any OnCancelListener on the dialog.
     */
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Touches MainActivity's static state; the value itself is not used.
        AtomicBoolean atomicBoolean = MainActivity.isTestEnvironment;
        dialogInterface.cancel();
    }
}
