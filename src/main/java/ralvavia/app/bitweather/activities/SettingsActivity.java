/*
 * Shows the settings screen with the app version, an up-navigating toolbar and a switch for
 * keeping the weather notification pinned. The switch mirrors and writes the boolean
 * "notification_sticky_truefalse" in the notification preferences. Turning it off also reads the
 * last stored temperature, city and description. If any of them is non-empty, it reposts the
 * weather notification through notificationSetting, which reads the flag back, so the new
 * notification is no longer ongoing. Turning it on only stores the flag and logs the event.
 */
package ralvavia.app.bitweather.activities;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import ralvavia.app.bitweather.R;
import ralvavia.app.bitweather.constants.Constants;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;
import ralvavia.app.bitweather.utils.FireBaseAnalyticsNameUtils;
import ralvavia.app.bitweather.utils.UtilityClass;

public class SettingsActivity extends BaseActivity implements Constants,FireBaseAnalyticsNameUtils{


    public TextView textViewVersionName;
    public Switch switchNotification;
    /**
     * Filled by the switch listener just before notificationSetting runs. notificationSetting
     * builds its text from these fields, so they must be set first.
     */
    String mTemperature, mCity, mDescription;
    /**
     * Copy of the pinned flag, read at the moment the notification is posted.
     */
    boolean strickyTrueOrFalse;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        textViewVersionName = (TextView) findViewById(R.id.id_texView_VersionName);
        textViewVersionName.setText(BitWeatherApplicationClass.getVersionName(this));
        switchNotification = (Switch)findViewById(R.id.id_switch_Notification);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setTitle(R.string.settings);


        // The saved state is applied before the listener is attached, so restoring it neither logs
        // an event nor reposts the notification.
        switchNotification.setChecked(BitWeatherApplicationClass.getNotifSharedPreference().getBoolean("notification_sticky_truefalse", false));
        switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Bundle bundleSettinsIsCheckedTrue = UtilityClass.getBundle();
                    bundleSettinsIsCheckedTrue.putString("event", "click");
                    bundleSettinsIsCheckedTrue.putString("button", "notificationOn");
                    UtilityClass.logEventFirebse("SettingsScreen", bundleSettinsIsCheckedTrue);
                    BitWeatherApplicationClass.getNotifSharedPreference().edit().putBoolean("notification_sticky_truefalse", true).commit();

                } else {
                    Bundle bundleSettinsIsCheckedTrue = UtilityClass.getBundle();
                    bundleSettinsIsCheckedTrue.putString("event", "click");
                    bundleSettinsIsCheckedTrue.putString("button", "notificationOff");
                    UtilityClass.logEventFirebse("SettingsScreen", bundleSettinsIsCheckedTrue);

                    // The flag is committed before notificationSetting reads it back, so the
                    // reposted notification gets no ongoing flags.
                    BitWeatherApplicationClass.getNotifSharedPreference().edit().putBoolean("notification_sticky_truefalse", false).commit();
                    mTemperature = BitWeatherApplicationClass.getNotifSharedPreference().getString("notification_sticky_temperature", "");
                    mCity = BitWeatherApplicationClass.getNotifSharedPreference().getString("notification_sticky_cityname", "");
                    mDescription = BitWeatherApplicationClass.getNotifSharedPreference().getString("notification_sticky_description", "");

                    // The notification is reposted if at least one stored value is non-empty. For
                    // example, temperature "31" with an empty city still posts, with content text
                    // "31 ".
                    if (!mTemperature.equals("") || !mCity.equals("") || !mDescription.equals(""))
                        notificationSetting();
                }
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow closes the screen the same way Back does. The method then
            // still returns the superclass result.
            case android.R.id.home:
                super.onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void notificationSetting() {

        strickyTrueOrFalse = BitWeatherApplicationClass.getNotifSharedPreference().getBoolean("notification_sticky_truefalse", false);

        String appName = "Mausam";

        String temperature = mTemperature;
        String city = mCity;
        String description = mDescription;


        Intent intent;
        // The tap target depends on whether a language was ever saved: NavigationDrawerActivity if
        // so, SplashActivity otherwise.
        if (BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().contains("Selected_language"))
        {
            intent = new Intent(this, NavigationDrawerActivity.class);
        }
        else
            {
                intent = new Intent(this, SplashActivity.class);
            }

        // CLEAR_TOP finishes any activities above an existing instance of the target in the task.
        // FLAG_ONE_SHOT lets the pending intent fire only once.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);


        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.icon_notification)
                .setColor(getResources().getColor(R.color.notifi_bkcolour))
                .setContentTitle(appName)
                .setContentText(temperature + " " + city)
                .setSubText(description)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        Notification notification;

        // build() is used from API 16 on. Older releases fall back to getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = notificationBuilder.build();
        } else {
            notification = notificationBuilder.getNotification();
        }
        // The ongoing and no-clear flags are added only when the pinned preference is true. They
        // keep swipes and clear-all from dismissing the notification.
        if (strickyTrueOrFalse)
            notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with the fixed id 0 replaces any earlier notification this app posted with id 0.
        // That is how switching off swaps a pinned notification for a dismissible one.
        notificationManager.notify(0, notification);
    }
}
