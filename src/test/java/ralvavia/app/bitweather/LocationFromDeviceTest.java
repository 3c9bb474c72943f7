/*
 * Tests how the splash screen turns the device location into stored coordinates and a city name.
 * Robolectric supplies the last known network location, and a shadowed Geocoder answers with a
 * prepared address. launchAt prepares both before setup so the activity finds them when it first
 * runs. Results are read from the shared preferences that BitWeatherApplicationClass exposes,
 * under "latitude", "longitude" and "city". The permission is either granted beforehand or
 * answered through onRequestPermissionsResult, and geocoding replies are parsed with Gson and
 * delivered to the splash.
 */
package ralvavia.app.bitweather;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ralvavia.app.bitweather.activities.SplashActivity;
import ralvavia.app.bitweather.apiobjects.AppNetworkError;
import ralvavia.app.bitweather.pojos.ReturnedDataGooleLocationAPI;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;
import ralvavia.app.bitweather.vollyserverapis.GoogleLocationAPIcallServiceClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The city from the device location (BaseActivity). Every Geocoder here answers with an address,
 * so the app never calls the Google geocoding host; its reply is handed to the activity directly.
 */
@Config(shadows = LocationFromDeviceTest.GeocoderWithAddress.class)
public class LocationFromDeviceTest extends AppTestBase {

    /** The app makes a new Geocoder for each lookup, so the answer is set for all of them. */
    @Implements(Geocoder.class)
    public static class GeocoderWithAddress {
        /**
         * Set by launchAt before each launch and read by every shadowed Geocoder.
         */
        static Address address;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Returns a one-element list whatever the coordinates and maxResults are.
            return Arrays.asList(address);
        }
    }

    private static SharedPreferences prefs() {
        return BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference();
    }

    /** Builds the splash with this last known network location, runs it and returns it. */
    private static SplashActivity launchAt(double latitude, double longitude, String locality) {
        Address address = new Address(Locale.ENGLISH);
        // A null locality stands for an address that has no city.
        address.setLocality(locality);
        GeocoderWithAddress.address = address;
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // controller.get() gives the activity before its lifecycle has run, so the location can be
        // placed on its LocationManager before setup.
        shadowOf((LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        return controller.setup().get();
    }

    @Test
    public void grantedLocationStoresCoordinatesAndCity() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        launchAt(18.52, 73.85, "Pune");

        // Coordinates are stored as strings that match the doubles passed to launchAt.
        assertEquals("18.52", prefs().getString("latitude", null));
        assertEquals("73.85", prefs().getString("longitude", null));
        assertEquals("Pune", prefs().getString("city", null));
    }

    @Test
    public void permissionIsAskedAndTheAnswerReadsTheLocation() {
        // Without the permission the launch requests ACCESS_FINE_LOCATION and stores no
        // coordinates yet.
        SplashActivity splash = launchAt(28.61, 77.21, "Delhi");
        List<String> asked = Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertFalse(prefs().contains("latitude"));

        splash.onRequestPermissionsResult(22, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        // A denial still stores nothing.
        assertFalse(prefs().contains("latitude"));

        // The permission is granted on the application shadow as well as reported as granted in
        // the callback.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        splash.onRequestPermissionsResult(22, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("28.61", prefs().getString("latitude", null));
        assertEquals("Delhi", prefs().getString("city", null));

        // An address without a locality keeps the stored city.
        launchAt(12.97, 77.59, null);
        // The coordinates are still updated even though the city is not.
        assertEquals("12.97", prefs().getString("latitude", null));
        assertEquals("Delhi", prefs().getString("city", null));
    }

    @Test
    public void googleReplyStoresOnlyAnExactLocalityPoliticalComponent() {
        // The stored city is set to Delhi, so finding Delhi unchanged shows that a reply was
        // ignored.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        prefs().edit().putString("city", "Delhi").commit();

        // Neither an empty result list nor components typed locality and political in the other
        // order or with an extra type may change the city.
        deliverGoogleReply(splash, "{\"results\":[]}");
        deliverGoogleReply(splash, "{\"results\":[{\"address_components\":["
                + "{\"long_name\":\"Reversed\",\"types\":[\"political\",\"locality\"]},"
                + "{\"long_name\":\"Longer\",\"types\":[\"locality\",\"political\",\"other\"]},"
                + "{\"long_name\":\"Karnataka\",\"types\":[\"administrative_area_level_1\",\"political\"]}]}]}");
        assertEquals("Delhi", prefs().getString("city", null));

        // The postal code is skipped, and the first matching component of the first result wins
        // over "Second" and over the later result.
        deliverGoogleReply(splash, "{\"results\":[{\"address_components\":["
                + "{\"long_name\":\"560001\",\"types\":[\"postal_code\"]},"
                + "{\"long_name\":\"Bengaluru\",\"types\":[\"locality\",\"political\"]},"
                + "{\"long_name\":\"Second\",\"types\":[\"locality\",\"political\"]}]},"
                + "{\"address_components\":[{\"long_name\":\"Other result\",\"types\":[\"locality\",\"political\"]}]}]}");
        assertEquals("Bengaluru", prefs().getString("city", null));
    }

    /** Hands a geocoding reply to the activity's listener as Volley would. */
    private static void deliverGoogleReply(SplashActivity splash, String json) {
        // Gson builds the reply object from the JSON, and deliverResponse passes it to the splash,
        // which is given as the listener.
        new GoogleLocationAPIcallServiceClass(0, "unused", new AppNetworkError(), "id_google_location_api_call", splash)
                .deliverResponse(new Gson().fromJson(json, ReturnedDataGooleLocationAPI.class));
    }
}
