/*
 * Application subclass that runs once per process before other components. It starts Crashlytics
 * through Fabric and obtains the FirebaseAnalytics instance. It keeps the application context and
 * six named private SharedPreferences files in static fields, reached through static getters, as
 * NotificationServiceClass does. All these statics are null until onCreate has run. Helpers also
 * read the app's version code and name and save the screen size, which is read back with fixed
 * defaults.
 */
package ralvavia.app.bitweather.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

/**
 * The Application class that we have created is a subclass of the SDK an Application class
 */

public class BitWeatherApplicationClass extends Application{

    /**
     * Public mutable statics, assigned only in onCreate; reading them earlier yields null.
     */
    public static SharedPreferences locationObjectSharedPreference;
    public static SharedPreferences LocationGeoValuesAndroidIdLanguageSharedPreferences;
    public static SharedPreferences notificationValuesSharedPreference;
    public static SharedPreferences screenWidthAndHeightSharedPreference;



    public static SharedPreferences listOfLanguagesAndCitySharedPreference;
    public static SharedPreferences nevigationDrawerIdentifyingSharedPreference;
    /**
     * The application context lives for the whole process, so holding it statically does not tie
     * up any activity.
     */
    private static Context context;
    public static FirebaseAnalytics mFirebaseAnalytics;


    @Override
    public void onCreate() {
        super.onCreate();
        // Crash reporting is set up first, so failures in the remaining setup steps can be
        // captured.
        Fabric.with(this, new Crashlytics());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        context = getApplicationContext();

        // Each preference group is a separate MODE_PRIVATE file, so keys in different groups never
        // collide; the screen-size group is reached only through setScreenWidthAndHeight and the
        // getWindow methods.
        locationObjectSharedPreference =
                context.getSharedPreferences("location_object_shared_preference",
                        Context.MODE_PRIVATE);

        LocationGeoValuesAndroidIdLanguageSharedPreferences = context.getSharedPreferences(
                "location_geo_values_shared_preference",Context.MODE_PRIVATE);

        notificationValuesSharedPreference= context.getSharedPreferences(
                "notificationboolean_shared_preference",Context.MODE_PRIVATE);

        listOfLanguagesAndCitySharedPreference = context.getSharedPreferences(
                "listof_cityn_language_shared_preference",Context.MODE_PRIVATE);

        screenWidthAndHeightSharedPreference = context.getSharedPreferences(
                "screen_widthnheight_shared_preference",Context.MODE_PRIVATE);

        nevigationDrawerIdentifyingSharedPreference = context.getSharedPreferences(
                "navigation_drawer_shared_preference",Context.MODE_PRIVATE);


    }

    public static Context getContext() {
        return context;
    }

    public static SharedPreferences getListOfCitiesLanguageSharedPreference(){
        return listOfLanguagesAndCitySharedPreference;
    }
    public static SharedPreferences getNavigationDrawerIdentifyingSharedPreference(){
        return nevigationDrawerIdentifyingSharedPreference;
    }

    public static SharedPreferences getLocationObjectSharedPreference(){
        return locationObjectSharedPreference;
    }

    public static SharedPreferences getNotifSharedPreference(){
        return notificationValuesSharedPreference;
    }

    public static SharedPreferences getLocationGeoLangAndrdIdSharedPreference(){

        return LocationGeoValuesAndroidIdLanguageSharedPreferences;
    }



    // method to get version code of the app
    public static int getVersion(Context context) {
        // Stays 0 when the package lookup throws NameNotFoundException, so callers cannot tell a
        // failed lookup from a real code of 0.
        int v = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            v = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing
        }
        return v;
    }


    /* Method to get the version name which dispalys to the users*/
    public static String getVersionName(Context context) {
        // Returned unchanged if the lookup fails, so callers get this fixed text instead of null.
        String name = "Could not found";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            name =packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing
        }
        return name;
    }

    /**
     * commit() writes synchronously on the calling thread; its success result is ignored.
     */
    public static void setScreenWidthAndHeight(int widthSize, int heightSize){
        screenWidthAndHeightSharedPreference.edit().putInt("screen_width",widthSize).putInt(
                "screen_height",heightSize).commit();
    }

    public static int getWindowWith(){

        // Returns 550 when no width has ever been saved, and getWindowHeight returns 977 likewise.
        int width = screenWidthAndHeightSharedPreference.getInt("screen_width",550);
        return width;
    }
    public static int getWindowHeight(){

        int height = screenWidthAndHeightSharedPreference.getInt("screen_height",977);
        return height;
    }

    public static FirebaseAnalytics getmFirebaseAnalytics(){
        return  mFirebaseAnalytics;
    }
}
