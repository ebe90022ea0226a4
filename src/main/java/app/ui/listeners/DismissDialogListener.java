package app.ui.listeners;

import android.content.DialogInterface;

import com.evtefen.dondeestoy.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * This listener has no fields, so one instance is shared. The click cancels the dialog and
     * fires any OnCancelListener.
     */
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Touches MainActivity's static state; the value itself is not used.
        AtomicBoolean atomicBoolean = MainActivity.isTestEnvironment;
        dialogInterface.cancel();
    }
}
