package com.ixnolin.truck.view.pay;

/**
 * Enum to handle the PasswordType attribute
 */
public enum PasswordType {
    /**
     * Passed to setPasswordType in PasswordView.
     */
    NUMBER,
    TEXT,
    TEXTVISIBLE,
    TEXTWEB

}
