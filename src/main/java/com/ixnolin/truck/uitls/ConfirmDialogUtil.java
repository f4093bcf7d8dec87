package com.ixnolin.truck.uitls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Two-button confirmation dialog. The cancel button only closes it; the confirm button calls the
 * given listener, which closes the dialog itself.
 */
public class ConfirmDialogUtil {

    /** Builds and shows the dialog and returns it. */
    public Dialog getDialog(Activity activity, String cancelText, String confirmText, String title,
                            String message, View.OnClickListener confirmListener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(confirmText, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(confirmListener);
        return dialog;
    }
}
