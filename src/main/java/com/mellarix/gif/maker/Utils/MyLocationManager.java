/*
 * Keeps track of the device's most recent location from the network and GPS providers. The
 * constructor seeds lastLocation with the newer of the two last-known fixes. requestForNewLocation
 * registers both listeners for updates. The first non-null fix either listener reports is merged
 * into lastLocation by timestamp and ends both requests. A missing location permission is absorbed
 * by catching SecurityException, which simply leaves that provider silent.
 */
package com.mellarix.gif.maker.Utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class MyLocationManager {
    private LocationManager locationManager;
    private NetworkLocationListener networkLocationListener;
    private GpsLocationListener gpsLocationListener;
    private Location lastLocation;

    public MyLocationManager(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        lastLocation = getLastLocation(locationManager);
        networkLocationListener = new NetworkLocationListener();
        gpsLocationListener = new GpsLocationListener();
    }

    public void requestForNewLocation() {
        // Clears earlier registrations so each call starts from a clean slate.
        cancelRequest();
        try {
            // Asks for updates at most every 1000 ms with no minimum distance. A missing
            // permission only skips this provider, and GPS is still tried.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, networkLocationListener);
        } catch (SecurityException e) {
        }
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gpsLocationListener);
        } catch (SecurityException e) {
        }
    }

    public void cancelRequest() {
        locationManager.removeUpdates(networkLocationListener);
        locationManager.removeUpdates(gpsLocationListener);
    }

    /**
     * Queries the providers again when no fix was known at construction or has arrived since.
     */
    public Location getLastLocation() {
        if (lastLocation == null) {
            return getLastLocation(locationManager);
        }
        return lastLocation;
    }

    private void changeLocation(Location location) {
        if (location != null) {
            lastLocation = getBestLocation(lastLocation, location);
            // One non-null fix from either provider is enough to end both requests. A null report
            // is ignored and keeps them running.
            cancelRequest();
        }
    }

    private class NetworkLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            changeLocation(location);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    }

    private class GpsLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            changeLocation(location);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    }

    private static Location getLastLocation(LocationManager locationManager) {
        Location gpsLoc = null, netLoc = null;
        try {
            netLoc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
        }
        try {
            gpsLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
        }
        // GPS is passed first, so on equal timestamps the network fix is chosen.
        return getBestLocation(gpsLoc, netLoc);
    }

    public static Location getBestLocation(Location current, Location newLocation) {
        //return the more up to date one, the second one on a tie

        long currentTime = 0, newTime = 0;

        // A null location counts as time 0, so any fix with a positive time beats it; two nulls
        // give null.
        if (current != null) {
            currentTime = current.getTime();
        }
        if (newLocation != null) {
            newTime = newLocation.getTime();
        }

        long timeDiff = currentTime - newTime;

        return (0 < timeDiff ? current : newLocation);
    }
}
