/*
 * Marks the notification service as started and then starts it, whenever this receiver gets a
 * broadcast. A new thread writes the flag to the notification preferences with commit() and then
 * calls startService, so the flag is stored before the service is asked to run.
 */
package ralvavia.app.bitweather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ralvavia.app.bitweather.constants.Constants;
import ralvavia.app.bitweather.listeners.NotificationServiceClass;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;

public class BootCompleteReceiver extends BroadcastReceiver implements Constants {

    @Override
    public void onReceive(final Context context, Intent intent) {

        Thread t = new Thread() {
            @Override
            public void run() {

                // commit() writes to storage synchronously, and running it on the spawned thread
                // keeps that write out of onReceive.
                BitWeatherApplicationClass.getNotifSharedPreference().edit().putBoolean("notification_service_started_trueOrfalse", true).commit();
                context.startService(new Intent(context, NotificationServiceClass.class));
            }
        };
        t.start();
    }

}
