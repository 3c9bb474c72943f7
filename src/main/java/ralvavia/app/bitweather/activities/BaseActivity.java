/*
 * Base screen for the app's activities. It registers the device with the server and routes the
 * server's replies to the next screen, an update dialog, or stored preferences. Network replies
 * come back through the AppRequestListener callbacks, which branch on the request tag. Location
 * flows from a permission check to the last known network fix, then to the platform Geocoder, and
 * falls back to a web geocoding call when no address comes back. The latitude and longitude fields
 * are shared between those two lookups, and getAndroidId must run before sendingAndroidIdVersion,
 * because the registration URL reads the android_id field.
 */
package ralvavia.app.bitweather.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Toast;

import ralvavia.app.bitweather.R;
import ralvavia.app.bitweather.adapters.NavigationViewAdapter;
import ralvavia.app.bitweather.apiobjects.AllUser;
import ralvavia.app.bitweather.constants.Constants;
import ralvavia.app.bitweather.pojos.AddressComponentsGoogleAPI;
import ralvavia.app.bitweather.pojos.ReturnedDataFirstTimeUserRegistration;
import ralvavia.app.bitweather.pojos.ReturnedDataGooleLocationAPI;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;
import ralvavia.app.bitweather.utils.UtilityClass;
import ralvavia.app.bitweather.vollyserverapis.AppRequestListener;
import ralvavia.app.bitweather.vollyserverapis.BaseTask;
import ralvavia.app.bitweather.vollyserverapis.GoogleLocationAPIcallServiceClass;
import ralvavia.app.bitweather.vollyserverapis.UserRegistrationServiceClass;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class BaseActivity extends LocalizationActivity implements
		AppRequestListener, Constants {
	/**
	 * Created in onCreate and used to turn the server's city and language lists into JSON strings
	 * for preferences.
	 */
	Gson gson;

	private String TAG = BaseActivity.class.getSimpleName();

	public NavigationViewAdapter mAdapter;

	protected CharSequence mTitle;
	/**
	 * Drawer titles as string resource ids; Arrays.asList gives a fixed-size list, so add or
	 * remove calls on it throw UnsupportedOperationException.
	 */
	List<Integer> tiltlesInDrawer;

	protected RecyclerView mRecyclerView;
	protected RecyclerView.LayoutManager mLayoutManager;
	protected DrawerLayout mDrawerLayout;
	protected ActionBarDrawerToggle mDrawerToggle;
	Toolbar toolbar;
	public String android_id;
	/**
	 * Set to true only when the server reports version status 2; nothing in this class reads it.
	 */
	public boolean shouldAppbeClosed = false;
	/**
	 * Text form of the last coordinates, written by getLatitudeLongitudeFromGeocode and read by
	 * callGoogleAPIforCityName; before any fix they are null and the URL would carry "null".
	 */
	String latitude, longitude;
	Location location = null;
	ReturnedDataGooleLocationAPI returnedDataGooleLocationAPI;
	protected Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);

		tiltlesInDrawer = Arrays.asList(R.string.addlocation,
				R.string.edit_location, R.string.settings,
				R.string.feed_back);
		gson = new Gson();
	}

	/**
	 * To set toolbar
	 */
	protected void setToolbar() {

	}

	/**
	 * Restores the action bar
	 */
	public void restoreActionBar() {
		// Does nothing when no action bar has been attached yet, for example before
		// setSupportActionBar.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayUseLogoEnabled(true);
			getSupportActionBar().setTitle("BitWeather");
		}

	}

	protected void setupActionBar() {
	}

	public void askforPermissionLocation() {
		// Asks only when neither fine nor coarse location is granted, because either one is enough
		// to read the network provider's last location. The request code must match the case in
		// onRequestPermissionsResult.
		if (ActivityCompat.checkSelfPermission(BaseActivity.this,
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(BaseActivity.this,
						Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat
					.requestPermissions(
							BaseActivity.this,
							new String[] { Manifest.permission.ACCESS_FINE_LOCATION,
									Manifest.permission.ACCESS_COARSE_LOCATION },
							REQUEST_CODE_ACCESS_LOCATION);

		} else {
			LocationManager mLocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

			// Returns null when the network provider has no cached fix, and the geocode step then
			// does nothing.
			location = mLocManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			getLatitudeLongitudeFromGeocode(location);
		}
		
	
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		// Only the location request code is handled; any other code falls through silently.
		switch (requestCode) {
		case REQUEST_CODE_ACCESS_LOCATION: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Log.d(TAG, "Permission has been just granted");
				// Only grantResults[0] is checked above, so this re-check accepts either fine or
				// coarse access before reading the location.
				if (ActivityCompat.checkSelfPermission(BaseActivity.this,
						Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						|| ActivityCompat.checkSelfPermission(BaseActivity.this,
								Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					LocationManager locationManagr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
					Location location = locationManagr
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

					getLatitudeLongitudeFromGeocode(location);
				}

			} else {
				Log.d(TAG, "Permission has been denied or request cancelled");
			}
			return;
		}
		}
	}

	/**
	 * Stores the fix's coordinates in the fields and in preferences, then asks the platform
	 * Geocoder for one address and stores its locality as "city". A null location makes the whole
	 * method a no-op.
	 */
	private void getLatitudeLongitudeFromGeocode(Location location) {
		Geocoder geocoder = new Geocoder(this);
		if (location != null) {
			try {
				Log.d(TAG, "Latitude " + location.getLatitude());
				Log.d(TAG, "Longitude " + location.getLongitude());
					latitude = String.valueOf(location.getLatitude());
					longitude = String.valueOf(location.getLongitude());

					// commit writes synchronously, so the coordinates are in preferences before
					// the geocoder lookup starts.
					BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit()
							.putString("latitude", Double.toString(location.getLatitude()))
							.putString("longitude", Double.toString(location.getLongitude()))
							.commit();

					// Geocoder.getFromLocation is a blocking call and runs on the calling thread,
					// here the UI thread.
					List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1); 

					if (addresses != null && addresses.size() > 0) {

						String city = addresses.get(0).getLocality();
						Log.d(TAG, "Location: " + city);
						Log.d(TAG, "Latitude " + location.getLatitude());
						Log.d(TAG, "Longitude " + location.getLongitude());
						// A null locality leaves any previously stored city untouched, and no web
						// lookup is made.
						if (city!=null) {
							Log.d(TAG, "City " + city);
							Log.d(TAG, "Latitude " + location.getLatitude());
							Log.d(TAG, "Longitude " + location.getLongitude());
							BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit()
									.putString("city", city)
									.commit();
						}

					} else {

						callGoogleAPIforCityName();
					}

			} catch (Throwable e) {
				Log.e(TAG, e.getMessage(), e);
				// The Geocoder's I/O failure leaves no address either, so the web geocoder is asked.
				if (e instanceof IOException) {
					callGoogleAPIforCityName();
				}
			}
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	protected void onNavigationDrawerItemSelected(int position) {

	}

	protected void setNewsLanguage(NavigationViewAdapter mAdapter) {

	}

	/**
	 * Only the registration call is made here, so android_id must already be filled by
	 * getAndroidId.
	 */
	protected void startDefaultActivity() {

		sendingAndroidIdVersion();
	}

	/**
	 * Reads the platform's ANDROID_ID, caches it in the field and in preferences, and returns it.
	 */
	public String getAndroidId() {
		android_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
		BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit()
				.putString("android_id", android_id)
				.commit();
		Log.d(TAG, "Android ID " + android_id);
		return android_id;
	}

	public void sendingAndroidIdVersion() {
		Integer version = BitWeatherApplicationClass.getVersion(this);
		Log.d(TAG, "Version no " + version);
		String versionName = BitWeatherApplicationClass.getVersionName(this);
		Log.d(TAG, "Version name " + versionName);
		// Example: with android_id "abc" and version name "1.0", the URL ends in
		// "/v1/bitusers/registration/?device_id=abc&version=1.0". Both values are inserted as they
		// are, without encoding.
		String userRegistrationUrl = UtilityClass.baseUrlBitWeather +
				"/v1/bitusers/registration/?device_id="+android_id+"&version="+versionName;

		// The reply arrives in onRequestCompleted under the tag "id_user_registration", or in
		// onRequestFailed.
		AllUser.getInstance().getUserInterests(userRegistrationUrl, this, this);
	}

	@Override
	public <T> void onRequestStarted(BaseTask<T> request) {
		UtilityClass.CommonLog(TAG, "Üser Registration Request Started");

	}

	@Override
	public <T> void onRequestCompleted(BaseTask<T> request) {
		// Two tags are handled, registration and the web geocoding call; any other tag is ignored.
		if (request.getRequestTag().equalsIgnoreCase("id_user_registration")) {
			if (((UserRegistrationServiceClass) request).getDataObject() != null) {
				UtilityClass.CommonLog(TAG, "Üser Registration Request Completed");
				ReturnedDataFirstTimeUserRegistration returnDataFirestTimeUserRegistration = ((UserRegistrationServiceClass) request).getDataObject();
				if (returnDataFirestTimeUserRegistration.getBituser_details().getCity() != null
						&& returnDataFirestTimeUserRegistration.getBituser_details().getLanguages() != null) {
					// clear() empties the whole preference file, not just these two keys, before
					// the fresh lists are written.
					BitWeatherApplicationClass.getListOfCitiesLanguageSharedPreference().edit().clear().commit();
					BitWeatherApplicationClass.getListOfCitiesLanguageSharedPreference().edit()
							.putString("listof_cities", gson.toJson(returnDataFirestTimeUserRegistration.getBituser_details().getCity()))
							.putString("listof_languages", gson.toJson(returnDataFirestTimeUserRegistration.getBituser_details().getLanguages()))
							.commit();
				}
				// 0, or no status at all, means no update is needed. Any other value shows the update dialog.
				if (returnDataFirestTimeUserRegistration.getVersion_status() == null || returnDataFirestTimeUserRegistration.getVersion_status() == 0) {
					// With status 1, the dialog below offers "Later", which also reaches
					// whichActivityToStart. With status 2, only "Update Now" is offered.
					whichActivityToStart(request);
				} else {
					//Show a popup alert dialog here with showNewAppUpdatePopup
					showNewAppUpdatePopup(BitWeatherApplicationClass.getVersionName(this), "3.4.5", returnDataFirestTimeUserRegistration.getVersion_status(), request);

				}
			}

		} else if (request.getRequestTag().equalsIgnoreCase(
				"id_google_location_api_call")) {
			if (((GoogleLocationAPIcallServiceClass) request).getDataObject() != null) {
				returnedDataGooleLocationAPI = ((GoogleLocationAPIcallServiceClass) request).getDataObject();
				// No geocoding result for these coordinates
				if (returnedDataGooleLocationAPI.getResults() == null || returnedDataGooleLocationAPI.getResults().isEmpty()) {
					return;
				}
				ReturnedDataGooleLocationAPI.Result result = returnedDataGooleLocationAPI.getResults().get(0);
				List<AddressComponentsGoogleAPI> addressCompontsdApi = result.getAddress_components();
				// Takes the first component whose types are exactly ["locality", "political"] in
				// that order. ["political", "locality"] would not match, and if nothing matches
				// the stored city is left as it was.
				for (int i = 0; i < addressCompontsdApi.size(); i++) {
					if ((addressCompontsdApi.get(i).getTypes().size()==2)
							&&
							(	addressCompontsdApi.get(i).getTypes().get(0).equals("locality")
				 				&&
								addressCompontsdApi.get(i).getTypes().get(1).equals("political")))
							{
								String city = addressCompontsdApi.get(i).getLong_name();
								Log.d(TAG, "From Google API City " + city);
								BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference()
										.edit()
										.putString("city", city)
										.commit();
								return;
							}
				}
				}
		}
			}
		

	

	@Override
	public <T> void onRequestFailed(BaseTask<T> request) {
		// Runs for any failed request, including the geocoding call, and closes this screen.
		UtilityClass.CommonLog(TAG, "Üser Registration Request Failed");
		finish();
		Toast.makeText(this, "Connection Failure",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Goes to the drawer screen when the server language is non-null and a non-empty
	 * "Selected_language" is stored; otherwise it goes to language selection. Both paths finish
	 * this activity, so it is not left on the back stack.
	 */
	private <T> void whichActivityToStart(BaseTask<T> baseTask) {
		String selectedLanguage = UtilityClass.getSelectedLanguageFromServer();
		String selectedLanguageShorType = BitWeatherApplicationClass
				.getLocationGeoLangAndrdIdSharedPreference().getString("Selected_language", "");

		if (selectedLanguage != null && selectedLanguageShorType!=null && !selectedLanguageShorType.isEmpty()) {

			Intent i = new Intent(BaseActivity.this,
					NavigationDrawerActivity.class);
			startActivity(i);
			finish();
		} else {
			Intent i = new Intent(BaseActivity.this,
					SelectLanguageActivity.class);
			startActivity(i);
			finish();
		}
	}

	private <T> void showNewAppUpdatePopup(String currentVersion, String newVersionFeatures, Integer returnFtromServerValue, final BaseTask<T> request) {
		
		// The Integer is unboxed for the comparison; the caller has already ruled out null.
		if (returnFtromServerValue == 2) {
			shouldAppbeClosed = true;
		}
        
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
         
        dialogBuilder.setTitle("New Update Available");
        dialogBuilder.setMessage("Please update to the new version ..");
        // Dismissing with back or an outside tap runs neither button, so whichActivityToStart is
        // not called from this dialog.
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
    		// Opens the store but does not finish this screen or start the next one.
    		openAppInPlayStore(getApplicationContext());
        }
     });
	    	
	    if (returnFtromServerValue == 1) {
	    	dialogBuilder.setNegativeButton("Later",  new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	        	whichActivityToStart(request);
	        dialog.cancel();
	        }


	        });
	    }
		AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

	}
	
	protected  void openAppInPlayStore(Context context){
	    final String appPackageName = context.getPackageName();
	    // Tries the market: scheme first and falls back to the store's web page when no app
	    // handles that URI.
	    try {
	        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
	        // The context passed in is the application context, and starting an activity from a
	        // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(intent);
	    } catch (ActivityNotFoundException anfe) {
	    	Log.e(TAG, anfe.getMessage(), anfe);
	        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(intent);
	    }
	}
	
	public void callGoogleAPIforCityName() {
		// Uses the coordinates last stored by getLatitudeLongitudeFromGeocode, and the reply is
		// handled under the tag "id_google_location_api_call".
		String googleLocationApi = "https://maps.googleapis.com/maps/api/geocode/json?latlng="+ latitude + ","+ longitude + "&sensor=true";
					AllUser.getInstance().getGoogleLocationForCity(
							googleLocationApi, this, this);
				
			
		}


}
