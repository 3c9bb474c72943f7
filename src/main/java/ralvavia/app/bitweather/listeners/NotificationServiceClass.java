/*
 * Started service that fetches the current weather on a fixed 70-minute schedule for the city
 * saved in preferences, then shows it as a status-bar notification. onStartCommand creates one
 * Timer, and its task posts through mHandler to currentWeatherAPIcallForFirstView. That method
 * sends the request through AllUser with this service as the listener. onRequestCompleted passes a
 * non-null result to notificationSetting, which caches the temperature, city and description in
 * the notification preferences and posts notification id 0. The notification is made non-clearable
 * when the sticky preference is true, and onDestroy cancels the timer so no further fetches are
 * scheduled.
 */
package ralvavia.app.bitweather.listeners;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import ralvavia.app.bitweather.R;
import ralvavia.app.bitweather.activities.NavigationDrawerActivity;
import ralvavia.app.bitweather.activities.SplashActivity;
import ralvavia.app.bitweather.apiobjects.AllUser;
import ralvavia.app.bitweather.pojos.ReturnedDataCurrentWeather;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;
import ralvavia.app.bitweather.utils.UtilityClass;
import ralvavia.app.bitweather.vollyserverapis.AppRequestListener;
import ralvavia.app.bitweather.vollyserverapis.BaseTask;
import ralvavia.app.bitweather.vollyserverapis.WeatherCurrentServiceClass;

import java.util.Timer;
import java.util.TimerTask;

public class NotificationServiceClass extends Service implements AppRequestListener{
    /**
     * 1 * 70 * 60 * 1000 = 4,200,000 ms, used as the fixed-rate period of the timer task.
     */
    public static final long NOTIFY_INTERVAL = 1 * 70 * 60 * 1000; // 70 minutes
    // posts the timer callbacks back to the thread that created the service
    private Handler mHandler = new Handler();
    // timer handling
    private Timer mTimer = null;
    /**
     * Holds the most recent successful response, assigned in onRequestCompleted just before the
     * notification is rebuilt.
     */
    ReturnedDataCurrentWeather returnedDataCurrentWeather;
    /**
     * Captured when the service object is constructed from the application's static context, so it
     * depends on the application's onCreate having already run. It is used only to resolve the
     * notification colour.
     */
    Context mContext= BitWeatherApplicationClass.getContext();
    /**
     * Boxed and null until notificationSetting reads the preference; it is unboxed in the sticky
     * check, so it must be set before that check.
     */
    Boolean strickyTrueOrFalse;

    public NotificationServiceClass() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding to this service throws UnsupportedOperationException, so clients must start it
        // rather than bind to it.
        throw new UnsupportedOperationException("Not yet implemented");
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // The timer is created and its task scheduled once, and both are kept across later start
        // commands.
        if ( mTimer == null ) {
            // recreate new
            mTimer = new Timer();
            // schedule task
            mTimer.scheduleAtFixedRate(new TimerTaskClass(), 0, NOTIFY_INTERVAL);
        }

        // START_STICKY asks the system to recreate the service after it is killed. A recreated
        // instance starts with mTimer null, so the schedule is set up again on its next start
        // command.
        return START_STICKY;
    }

    /**
     * TimerTask.run executes on the Timer's own background thread. Posting to mHandler moves the
     * request and the notification work onto the thread the handler was created on.
     */
    class TimerTaskClass extends TimerTask {
        @Override
        public void run() {

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    currentWeatherAPIcallForFirstView();

                }
            });
        }
    }


    @Override
    public <T> void onRequestStarted(BaseTask<T> request) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> request) {
        // The cast assumes every request reported to this listener is a
        // WeatherCurrentServiceClass; any other type throws ClassCastException. A null data object
        // leaves the existing notification unchanged.
        if((((WeatherCurrentServiceClass) request).getDataObject() != null))
        {
            returnedDataCurrentWeather = (((WeatherCurrentServiceClass) request).getDataObject());
            notificationSetting(returnedDataCurrentWeather);
        }
    }

    /**
     * Failures are ignored, so the previous notification stays until the next timer tick, 70
     * minutes later, succeeds.
     */
    @Override
    public <T> void onRequestFailed(BaseTask<T> request) {

    }

    public void currentWeatherAPIcallForFirstView() {
        // The saved city falls back to "Bengaluru" when none is stored. It is URI-encoded so, for
        // example, "New Delhi" is sent as "New%20Delhi".
        String requestUrl = UtilityClass.baseUrlBitWeather + "/current-weather/?city="
                +Uri.encode(BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().getString("city","Bengaluru"));
        AllUser.getInstance().getCurrentWeather(requestUrl,this, BitWeatherApplicationClass.getContext());
    }

    public void notificationSetting(ReturnedDataCurrentWeather returnedDataCurrentWeather) {



        // Whichever branch runs, the value is read again below. A missing key is first written as
        // true, so notifications default to sticky.
        if (BitWeatherApplicationClass.getNotifSharedPreference().contains("notification_sticky_truefalse")) {
            strickyTrueOrFalse = BitWeatherApplicationClass.getNotifSharedPreference().getBoolean("notification_sticky_truefalse", true);
        } else {
            BitWeatherApplicationClass.getNotifSharedPreference().edit().putBoolean("notification_sticky_truefalse", true).commit();
        }
        strickyTrueOrFalse = BitWeatherApplicationClass.getNotifSharedPreference().getBoolean("notification_sticky_truefalse", true);


        String notifTitle = "Mausam";
        // Only the first element of the current-weather list is used; an empty list throws
        // IndexOutOfBoundsException here and no notification is posted.
        String notifCurrentTemp = returnedDataCurrentWeather.getCurr_weather().get(0).getCurrent_temp()+getResources().getString(R.string.degree_celsius);
        String notifCity = returnedDataCurrentWeather.getCurr_weather().get(0).getCity();
        String notifDesc = returnedDataCurrentWeather.getCurr_weather().get(0).getWeather_desc();




        // The three shown values are persisted synchronously with commit() under
        // notification_sticky_* keys.
        BitWeatherApplicationClass.getNotifSharedPreference().edit()
                .putString("notification_sticky_temperature",notifCurrentTemp)
                .putString("notification_sticky_cityname",notifCity)
                .putString("notification_sticky_description",notifDesc)
                .commit();



        Intent intent;
        // Tapping opens NavigationDrawerActivity once a language has been chosen, otherwise
        // SplashActivity.
        if (BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().contains("Selected_language")) {
            intent = new Intent(this, NavigationDrawerActivity.class);

        } else
        {
            intent = new Intent(this, SplashActivity.class);

        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // FLAG_ONE_SHOT lets this PendingIntent be sent only once. Each rebuild creates it again
        // with request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.icon_notification)
                .setColor(mContext.getResources().getColor(R.color.notifi_bkcolour))
                .setContentTitle(notifTitle)
                .setContentText(notifCurrentTemp + " " + notifCity)
                .setSubText(notifDesc)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        Notification n = null;

        // Builder.build() exists from API 16 (Jelly Bean); older devices use the earlier
        // getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            n = notificationBuilder.build();
        } else {
            n = notificationBuilder.getNotification();
        }

        // FLAG_NO_CLEAR with FLAG_ONGOING_EVENT keeps the notification from being cleared by the
        // user's clear-all action.
        if(strickyTrueOrFalse) {
            n.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // A fixed id of 0 makes each update replace the previous notification rather than add a
        // new one.
        notificationManager.notify(0, n);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops future scheduled runs. The null check covers a service destroyed before
        // any start command created the timer.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
