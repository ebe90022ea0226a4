/*
 * Shows a dialog with a message and OK and Cancel buttons. The message comes from the "mensaje"
 * argument, read in onCreate before onCreateDialog builds the dialog. onAttach requires the host
 * context to implement DialogListener. Each button click goes to a listener object built with this
 * fragment.
 */
package com.evtefen.dondeestoy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Dialogo estandar con el mensaje y el botón Aceptar y Cancelar
 */
public class DialogoSiNo extends DialogFragment {

    /**
     * The host activity implements this, and onAttach stores it in listener.
     */
    public interface DialogListener {
        void onDialogPositiveClick( DialogFragment dialog );
        void onDialogNegativeClick( DialogFragment dialog );
    }

    public String mensaje;
    public DialogListener listener;

    @Override
    public void onAttach( @NonNull Context context) {
        super.onAttach( context );

        // The cast fails as soon as the dialog attaches to a host that lacks DialogListener, and
        // it is rethrown with a clearer message.
        try {
            // Instantiate the NoticeDialogListener so we can send events to the host
            listener = (DialogListener)context;
        } catch (ClassCastException e) {
            // The context doesn't implement the interface, throw exception
            throw new ClassCastException( getActivity().toString() + " must implement NoticeDialogListener");
        }
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        final Bundle parametros = getArguments();

        // With no arguments bundle, or no "mensaje" key, a fixed fallback text is shown instead of
        // an empty dialog.
        if ( parametros == null ) {
            mensaje = "No se han recibido los parámetros requeridos";
        } else {
            mensaje = parametros.getString("mensaje", "No se ha proporcionado ningun mensaje" );
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Cancel is the negative button and OK is the positive one.
        builder.setMessage( mensaje )
                .setNegativeButton(android.R.string.cancel, new app.ui.listeners.DialogNoListener(this) )
                .setPositiveButton(android.R.string.ok, new app.ui.listeners.DialogYesListener(this));

        return builder.create();
    }

}
