package com.mellarix.gif.maker.VideoAnimation.Frame;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.app.ActivityCompat;

import com.mellarix.gif.maker.Utils.MyLocationManager;
import com.mellarix.gif.maker.Utils.Utility;

import java.util.List;
import java.util.Locale;

/**
 * Place names for the auto-place frame texts. A request asks MyLocationManager for a new fix and
 * waits for it until the time-out, then reverse-geocodes the newest fix there is and keeps one
 * name per key of PLACE_KEYS in SharedPreferences. Without location permission no fix comes, so
 * the request finishes with the saved names unchanged.
 */
public class Place
{
    public interface LocationListener
    {
        /**
         * Called once per request, after a new fix was handled, on time-out, or on failure.
         */
        void onRequestFinished();

        /**
         * Called before onRequestFinished when a fix was geocoded and its names were saved, also
         * when they equal the names saved before.
         */
        void onNewLocationSaved();
    }

    private static final String PREFS_NAME="place_preference";

    /**
     * From the narrowest name to the widest: feature, street, sub-locality, city, state, country,
     * country code.
     */
    public static final String[] PLACE_KEYS={"place_feature","place_street","place_sub_locality","place_city","place_state","place_country","place_country_code"};

    private static final int CHECK_INTERVAL=100;

    private Context context;
    private MyLocationManager myLocationManager;
    private LocationListener locationListener;
    private int requestTimeOut=30000;
    private Handler handler=new Handler(Looper.getMainLooper());

    // Raised by every request and cancel, so the results of an older request are not reported.
    private int requestNumber=0;

    public Place(Context context)
    {
        this.context=context;
        myLocationManager=new MyLocationManager(context);
    }

    public void setRequestTimeOut(int requestTimeOut)
    {
        this.requestTimeOut=requestTimeOut;
    }

    public void setLocationListener(LocationListener locationListener)
    {
        this.locationListener=locationListener;
    }

    /**
     * Never returns null: a key with no saved name gives "".
     */
    public static String getPlaceName(Context context,String key)
    {
        return context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE).getString(key,"");
    }

    public static boolean isLocationPermissionGranted(Context context)
    {
        return Utility.isLocationPermissionGranted(context);
    }

    public static void requestForLocationPermission(Activity activity,int requestCode)
    {
        ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},requestCode);
    }

    /**
     * Must be called on the main thread. The fix is polled every CHECK_INTERVAL ms, because
     * MyLocationManager only keeps it. On time-out the newest fix it knows (a last known one) is
     * geocoded instead.
     */
    public void requestForNewLocation()
    {
        cancelRequest();

        final int thisRequest=requestNumber;
        final long previousTime=getTime(myLocationManager.getLastLocation());
        final long startTime=SystemClock.uptimeMillis();

        myLocationManager.requestForNewLocation();

        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(thisRequest!=requestNumber)
                    return;

                Location location=myLocationManager.getLastLocation();

                if(getTime(location)>previousTime||SystemClock.uptimeMillis()-startTime>=requestTimeOut)
                {
                    myLocationManager.cancelRequest();
                    saveInBackground(location,thisRequest);
                }
                else
                {
                    handler.postDelayed(this,CHECK_INTERVAL);
                }
            }
        });
    }

    /**
     * Stops the fix request. A geocoding already running still saves its names, but the listener
     * hears nothing more from it.
     */
    public void cancelRequest()
    {
        requestNumber++;
        handler.removeCallbacksAndMessages(null);
        myLocationManager.cancelRequest();
    }

    private static long getTime(Location location)
    {
        return location==null?0:location.getTime();
    }

    private void saveInBackground(final Location location,final int thisRequest)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                boolean saved=false;
                // Geocoder needs the network and throws without it; nothing is saved then.
                try
                {
                    if(location!=null)
                    {
                        List<Address> addresses=new Geocoder(context,Locale.getDefault()).getFromLocation(location.getLatitude(),location.getLongitude(),1);
                        if(addresses!=null&&addresses.size()>0)
                        {
                            saveAddress(addresses.get(0));
                            saved=true;
                        }
                    }
                }
                catch (Exception e){}

                final boolean newLocationSaved=saved;
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if(thisRequest!=requestNumber||locationListener==null)
                            return;
                        if(newLocationSaved)
                            locationListener.onNewLocationSaved();
                        locationListener.onRequestFinished();
                    }
                });
            }
        }).start();
    }

    /**
     * Every key is written, a missing part as "", so no name of an earlier place is left beside
     * the new ones.
     */
    private void saveAddress(Address address)
    {
        String[] names={address.getFeatureName(),address.getThoroughfare(),address.getSubLocality(),address.getLocality(),address.getAdminArea(),address.getCountryName(),address.getCountryCode()};

        SharedPreferences.Editor editor=context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE).edit();

        for(int i=0;i<PLACE_KEYS.length;i++)
        {
            editor.putString(PLACE_KEYS[i],names[i]==null?"":names[i]);
        }
        editor.commit();
    }
}
