package com.ixnolin.truck.uitls;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks. Each checkXxx returns the permissions of its group that are not yet
 * granted, ready for ActivityCompat.requestPermissions; an empty array means all are granted.
 */
public class CheckPermissionUtils {

    private static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] PICTURE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    /** What the app asks at start: location, phone state and storage. */
    private static final String[] START = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static String[] checkPermission(Activity activity) {
        return notGranted(activity, START);
    }

    public static String[] checkLocationPer(Activity activity) {
        return notGranted(activity, LOCATION);
    }

    /** Storage and camera, for taking or choosing pictures. */
    public static String[] checkPicPermission(Activity activity) {
        return notGranted(activity, PICTURE);
    }

    /** Storage, where the downloaded update is written before it is installed. */
    public static String[] checkInstallPer(Activity activity) {
        return notGranted(activity, STORAGE);
    }

    public static String[] checkCameraPermission(Activity activity) {
        return notGranted(activity, CAMERA);
    }

    public static boolean hasCameraPermission(Activity activity) {
        return checkCameraPermission(activity).length == 0;
    }

    private static String[] notGranted(Activity activity, String[] permissions) {
        List<String> list = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list.toArray(new String[list.size()]);
    }
}
