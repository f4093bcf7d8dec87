package com.ixnolin.truck.bean.event;

/**
 * Posted once a login has succeeded, so that the login screens still open close themselves.
 */
public class LoginSucessEvent {
}
