/*
 * Reads the device location once, when the tracker is built: the constructor calls getLocation,
 * which checks which providers are switched on and takes the last known fix, GPS first. The
 * getters only return the values stored then and never refresh them, so a fresh reading needs a
 * new GPSTracker. showSettingAlert is separate and can be called whenever canGetLocation() is
 * false.
 */
package com.melraro.ahl.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

/**
 * The device location when it is made: the last known fix of the GPS provider, else of the network
 * provider. canGetLocation() tells whether either provider is switched on; showSettingAlert() asks
 * the user to switch location on.
 */
public class GPSTracker {

    private static final String TAG = "GPSTracker";

    private final Context mContext;
    private boolean canGetLocation = false;
    private Location location;
    /**
     * Both coordinates stay 0.0 when no fix is found, including when canGetLocation is true.
     */
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Without a location service, canGetLocation stays false and both coordinates stay 0.0.
        if (locationManager == null) {
            return;
        }
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Tells only that a provider is switched on, not that a fix exists: for example, GPS on
        // with no last known fix gives true with coordinates 0.0.
        canGetLocation = isGPSEnabled || isNetworkEnabled;
        try {
            if (isGPSEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // The network provider is asked only when GPS gave no fix, so a GPS fix wins whenever
            // both exist.
            if (location == null && isNetworkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            // Location permission not granted: no fix, and location counts as unavailable.
            Log.e(TAG, "No location permission: " + e.getMessage());
            canGetLocation = false;
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        Log.i(TAG, "canGetLocation: " + canGetLocation + " latitude: " + latitude + " longitude: " + longitude);
    }

    /**
     * Fixed at construction; the SecurityException path turns it false even with a provider on.
     */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Asks to switch location on; "Settings" opens the location settings. */
    public void showSettingAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("Location is not enabled. Do you want to go to the settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
