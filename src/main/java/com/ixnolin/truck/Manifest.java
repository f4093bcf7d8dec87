/*
 * Holds permission name strings under the app's own package prefix, grouped in the nested
 * permission class for lookup elsewhere in the app.
 */
package com.ixnolin.truck;

/**
 * Custom permission name constants, each prefixed with the package com.ixnolin.truck.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ixnolin.truck.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.ixnolin.truck.push.permission.MESSAGE";
        public static final String JPUSH_MESSAGE= "com.ixnolin.truck.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.ixnolin.truck.permission.MIPUSH_RECEIVE";
    }
}
