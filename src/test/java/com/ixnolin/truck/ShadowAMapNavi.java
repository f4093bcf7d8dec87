package com.ixnolin.truck;

import android.content.Context;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the AMap navigation engine, whose native core can't load under Robolectric:
 * getInstance fails with the SDK's own AMapException, as when the engine can't start on a phone.
 */
@Implements(AMapNavi.class)
public class ShadowAMapNavi {

    @Implementation
    protected static AMapNavi getInstance(Context context) throws AMapException {
        throw new AMapException("navi engine unavailable");
    }
}
