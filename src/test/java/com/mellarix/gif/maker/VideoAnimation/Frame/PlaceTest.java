/*
 * Tests Place, which asks for a new location fix, reverse-geocodes it and saves the resulting
 * names under Place.PLACE_KEYS, reporting through its LocationListener. Each test starts a
 * request, then feeds a fix through Robolectric's location manager or lets the main-looper clock
 * run out the time-out. The AddressGeocoder shadow answers every geocode from one static address,
 * and throws an IOException when that address is null. The listener appends "saved" and "finished"
 * to events in call order, and waitForFinish idles the main looper until "finished" appears.
 */
package com.mellarix.gif.maker.VideoAnimation.Frame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.mellarix.gif.maker.MainLooper;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Place over MyLocationManager on Robolectric's location manager; the geocoder answers with the
 * address the test sets, or throws as it does without network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceTest.AddressGeocoder.class)
public class PlaceTest {

  /**
   * Replaces Geocoder.getFromLocation in these tests, so results ignore the coordinates and come
   * only from the address field.
   */
  @Implements(Geocoder.class)
  public static class AddressGeocoder {
    /**
     * Static because Robolectric creates the shadow instances itself; each test sets the field
     * before the geocode runs.
     */
    static Address address;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults)
        throws IOException {
      // A null address stands for no network: the request must still finish, without saving.
      if (address == null) throw new IOException("no network");
      return Collections.singletonList(address);
    }
  }

  private final Context context = RuntimeEnvironment.getApplication();
  private final LocationManager locationManager =
      (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  private final List<String> events = new ArrayList<>();

  @Before
  public void setUp() {
    // The static field outlives a test, so it is cleared to keep one test's address from answering
    // in the next.
    AddressGeocoder.address = null;
  }

  /** A new fix is geocoded into the names under PLACE_KEYS; the same place again is reported too. */
  @Test
  public void everyNewFixSavesPlaceNames() throws Exception {
    // The null sub-locality is saved as an empty string, as the check of the names below expects.
    AddressGeocoder.address = address("Arc de Triomphe", "Champs-Élysées", null, "Paris", "Île-de-France", "France", "FR");
    Place place = listenedPlace();

    place.requestForNewLocation();
    shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 1000));
    waitForFinish();

    // "saved" must come before "finished", and each exactly once per request.
    assertEquals(List.of("saved", "finished"), events);
    List<String> names = new ArrayList<>();
    // Reads the names in PLACE_KEYS order; the seven expected values run feature, street,
    // sub-locality, city, state, country and country code.
    for (String key : Place.PLACE_KEYS) names.add(Place.getPlaceName(context, key));
    assertEquals(List.of("Arc de Triomphe", "Champs-Élysées", "", "Paris", "Île-de-France", "France", "FR"), names);

    // A second request with the same address but a later fix from another provider must report
    // "saved" again, not skip the unchanged place.
    events.clear();
    place.requestForNewLocation();
    shadowOf(locationManager).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 2000));
    waitForFinish();
    assertEquals(List.of("saved", "finished"), events);
  }

  /** With no new fix the request ends at the time-out, and geocodes the last known fix if any. */
  @Test
  public void timeOutUsesLastKnownFix() throws Exception {
    AddressGeocoder.address = address(null, null, null, "Lima", null, "Peru", "PE");
    Place place = listenedPlace();
    // A 2000 ms time-out, so the clock can be stepped just short of it and then past it.
    place.setRequestTimeOut(2000);

    place.requestForNewLocation();
    // After 1900 ms nothing has been reported; 200 ms more takes the clock to 2100 ms, past the
    // time-out.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
    assertEquals(List.of(), events);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    waitForFinish();
    // With no fix and no last known location, the time-out finishes without saving, and the city
    // stays empty.
    assertEquals(List.of("finished"), events);
    assertEquals("", Place.getPlaceName(context, "place_city"));

    events.clear();
    // A last known network fix at time 500 lets the same time-out geocode it, this time saving
    // "Lima".
    shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
        fix(LocationManager.NETWORK_PROVIDER, 500));
    place.requestForNewLocation();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    waitForFinish();
    assertEquals(List.of("saved", "finished"), events);
    assertEquals("Lima", Place.getPlaceName(context, "place_city"));
  }

  /** Without network the names stay; a cancelled request reports nothing. */
  @Test
  public void geocoderFailureKeepsNamesAndCancelIsSilent() throws Exception {
    AddressGeocoder.address = address(null, null, null, "Oslo", null, "Norway", "NO");
    Place place = listenedPlace();
    place.requestForNewLocation();
    shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 1000));
    waitForFinish();

    events.clear();
    // The geocoder now throws: the request finishes without "saved" and the earlier "Oslo" is
    // kept.
    AddressGeocoder.address = null;
    place.requestForNewLocation();
    shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 2000));
    waitForFinish();
    assertEquals(List.of("finished"), events);
    assertEquals("Oslo", Place.getPlaceName(context, "place_city"));

    events.clear();
    AddressGeocoder.address = address(null, null, null, "Bergen", null, "Norway", "NO");
    place.requestForNewLocation();
    // Cancelled at once; the fix that follows and 31 seconds of clock give it every chance to
    // report, yet events stays empty and the city stays "Oslo".
    place.cancelRequest();
    shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 3000));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(31000));
    assertEquals(List.of(), events);
    assertEquals("Oslo", Place.getPlaceName(context, "place_city"));
  }

  /**
   * A new Place whose listener records each callback in events, in the order the callbacks arrive.
   */
  private Place listenedPlace() {
    Place place = new Place(context);
    place.setLocationListener(new Place.LocationListener() {
      @Override public void onRequestFinished() {
        events.add("finished");
      }

      @Override public void onNewLocationSaved() {
        events.add("saved");
      }
    });
    return place;
  }

  /** Geocoding runs on its own thread and reports through the main looper. */
  private void waitForFinish() {
    MainLooper.idleUntil(() -> events.contains("finished"));
  }

  /**
   * Every fix has the same coordinates, since the shadow geocoder ignores them; only the provider
   * and the time differ between calls.
   */
  private static Location fix(String provider, long time) {
    Location location = new Location(provider);
    location.setLatitude(48.87);
    location.setLongitude(2.3);
    location.setTime(time);
    return location;
  }

  /**
   * A null argument leaves that Address field unset.
   */
  private static Address address(String feature, String street, String subLocality, String city,
      String state, String country, String countryCode) {
    Address address = new Address(Locale.US);
    address.setFeatureName(feature);
    address.setThoroughfare(street);
    address.setSubLocality(subLocality);
    address.setLocality(city);
    address.setAdminArea(state);
    address.setCountryName(country);
    address.setCountryCode(countryCode);
    return address;
  }
}
