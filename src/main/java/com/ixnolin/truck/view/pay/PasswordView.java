/*
 * Declares what a password input view offers: reading, setting and clearing the text, switching
 * its visibility and input type, and registering a change listener.
 */
package com.ixnolin.truck.view.pay;

/**
 * Password view interface
 */
interface PasswordView {

    void clearPassword();

    String getPassWord();

    void setPassword(String password);

    void setPasswordVisibility(boolean visible);

    void togglePasswordVisibility();

    void setPasswordType(PasswordType passwordType);

    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);

}
