package com.ixnolin.truck.uitls;

public class Constants {

    /**
     * Whether waybill positions are reported through the freight-platform location SDK. Set once
     * the server has returned an account for it (HomePageActivity, message 96).
     */
    public static boolean IS_POST_POSI = false;
}
