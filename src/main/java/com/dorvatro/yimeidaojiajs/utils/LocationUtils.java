/*
 * Gets the device position once and reports it with a place name. startLocalService checks the GPS
 * and network providers and uses the newest cached fix; if there is none, it asks the first
 * enabled provider for a single update. resolveName then geocodes on a worker thread and posts the
 * name, latitude and longitude to the LocationSuccess callback on the main thread. When location
 * services are off or the permission is missing, a toast is shown and the callback is not called.
 */
package com.dorvatro.yimeidaojiajs.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dorvatro.yimeidaojiajs.base.BaseApplication;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位：取系统最近一次定位（GPS或网络），没有时请求一次定位；地名由Geocoder解析，解析不到时为经纬度文本
 */
public class LocationUtils {

    private static volatile LocationUtils instance;
    /**
     * Bound to the main looper, so results computed on the worker thread are delivered on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static LocationUtils getInstance() {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    instance = new LocationUtils();
                }
            }
        }
        return instance;
    }

    public void startLocalService(final LocationSuccess locationSuccess) {
        // Uses the application context from BaseApplication, not one supplied by the caller.
        final Context context = BaseApplication.getContext();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location best = null;
            String provider = null;
            // GPS is checked first, so it becomes the provider asked for an update whenever both
            // are enabled. The cached fix, however, is whichever of the two has the later
            // timestamp.
            for (String name : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!locationManager.isProviderEnabled(name)) {
                    continue;
                }
                if (provider == null) {
                    provider = name;
                }
                Location location = locationManager.getLastKnownLocation(name);
                // A GPS fix taken earlier than a network fix loses to the network fix.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                resolveName(context, best, locationSuccess);
            } else if (provider != null) {
                // Reached only when no enabled provider had a cached fix. The other listener
                // callbacks are empty because only one location is needed, and the Looper argument
                // makes onLocationChanged run on the main thread.
                locationManager.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        resolveName(context, location, locationSuccess);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                }, Looper.getMainLooper());
            } else {
                MyToast.s("定位失败，请打开定位服务");
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            MyToast.s("定位失败，请打开定位权限");
        }
    }

    /**
     * Latitude and longitude are copied out before the thread starts. Geocoder runs off the main
     * thread because it may do network I/O.
     */
    private void resolveName(final Context context, final Location location, final LocationSuccess locationSuccess) {
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String name = null;
                // When no Geocoder backend is present, or the lookup fails or finds nothing, name
                // stays null.
                if (Geocoder.isPresent()) {
                    try {
                        List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                        if (list != null && list.size() > 0) {
                            name = list.get(0).getAddressLine(0);
                        }
                    } catch (IOException e) {
                        Log.e("LocationUtils", "地名解析失败", e);
                    }
                }
                // The fallback is the coordinate pair as text, so 31.2 and 121.5 give
                // "31.2,121.5".
                final String positionName = CheckUtils.checkStringNoNull(name) ? name : latitude + "," + longitude;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        locationSuccess.onLocationSuccess(positionName, latitude, longitude);
                    }
                });
            }
        }).start();
    }

    public interface LocationSuccess {
        void onLocationSuccess(String name, double latitude, double longitude);
    }
}
