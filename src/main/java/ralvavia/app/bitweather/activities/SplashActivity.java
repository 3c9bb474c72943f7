package ralvavia.app.bitweather.activities;

import android.content.Intent;
import android.os.Bundle;

import ralvavia.app.bitweather.listeners.NotificationServiceClass;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;

/**
 * The launcher: saves the Android id, asks for the location, starts the weather notification once
 * and registers the device; BaseActivity then opens the next screen.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAndroidId();
        askforPermissionLocation();
        // The service is started only once, with the flag BootCompleteReceiver sets too; a later
        // start would find its timer already scheduled.
        if (!BitWeatherApplicationClass.getNotifSharedPreference().getBoolean(NOTIFICATION_SERVICE_STARTED_TRUEorFALSE, false)) {
            BitWeatherApplicationClass.getNotifSharedPreference().edit().putBoolean(NOTIFICATION_SERVICE_STARTED_TRUEorFALSE, true).commit();
            startService(new Intent(this, NotificationServiceClass.class));
        }
        startDefaultActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A required update offers no way on, so coming back from its dialog closes the app.
        if (shouldAppbeClosed) {
            finish();
        }
    }
}
