package com.ixnolin.truck.view.pay;

/**
 * Password dialog with a check box. The app uses only its listener type (PayDialog's
 * InputDialogListener extends it).
 */
public class CustomDialogByCheckBox {

    public interface InputDialogListener {
        public void onOK(String passwordStr);
    }
}
