/*
 * Runs NotificationServiceClass under Robolectric and checks the notification it posts: the title,
 * text and subtext, whether it is sticky, which screen a tap opens, and the temperature it saves
 * to preferences. Each test stores a city (or none), then starts the service through runServiceFor
 * and waits until notification id 0 exists. The service controller is kept in a field so the
 * @After method can destroy it. The last two tests check what happens on a second start and on
 * destroy, and that a boot broadcast starts the service.
 */
package ralvavia.app.bitweather;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.android.volley.RequestQueue;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ralvavia.app.bitweather.activities.NavigationDrawerActivity;
import ralvavia.app.bitweather.activities.SplashActivity;
import ralvavia.app.bitweather.listeners.NotificationServiceClass;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;
import ralvavia.app.bitweather.vollyserverapis.RequestManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13: the weather notification from NotificationServiceClass, and its start on boot.
 */
public class WeatherNotificationTest extends AppTestBase {

    /**
     * Requiring both flags: n.flags & STICKY equals STICKY only when both are set, so flags
     * carrying only FLAG_NO_CLEAR give FLAG_NO_CLEAR and fail, while 0 means neither is set.
     */
    private static final int STICKY = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

    /**
     * Set to null once a test has destroyed the service itself, so stopService does not destroy it
     * a second time.
     */
    private ServiceController<NotificationServiceClass> service;

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void postsStickyWeatherNotificationThatOpensSplash() throws Exception {
        Notification n = runServiceFor("Pune");

        // The expected values are those the app builds from the weather replies for the stored
        // city.
        assertEquals("Mausam", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("24.1°C Pune", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("haze", n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals(STICKY, n.flags & STICKY);
        assertEquals(SplashActivity.class.getName(), opened(n));
        // the Settings screen reposts from these
        assertEquals("24.1°C", BitWeatherApplicationClass.getNotifSharedPreference().getString("notification_sticky_temperature", null));
    }

    @Test
    public void noStoredCityGetsBangaloreUnderItsOtherName() throws Exception {
        // A null value removes the key from SharedPreferences, so the service finds no stored
        // city.
        Notification n = runServiceFor(null);

        assertEquals("23.4°C Bangalore", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("scattered clouds", n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
    }

    @Test
    public void switchedOffIsRemovableAndWithLanguageOpensMainScreen() throws Exception {
        // With this preference off the notification must be removable, and with a language stored
        // a tap skips the splash.
        BitWeatherApplicationClass.getNotifSharedPreference().edit().putBoolean("notification_sticky_truefalse", false).commit();
        storeLanguage("en");

        Notification n = runServiceFor("Delhi");

        assertEquals(0, n.flags & STICKY);
        assertEquals(NavigationDrawerActivity.class.getName(), opened(n));
    }

    @Test
    public void aSecondStartFetchesNoMoreAndDestroyStopsTheTimer() throws Exception {
        List<Object> finished = new ArrayList<>();
        // Records the tag of every request the shared queue finishes, from any sender. It is
        // removed in the finally block so later tests do not feed this list.
        RequestQueue.RequestFinishedListener<Object> listener = request -> finished.add(request.getTag());
        RequestManager.getInstance(app()).addRequestFinishedListener(listener);
        try {
            runServiceFor("Pune");
            // A second start command on the same service instance, with start id 2.
            service.startCommand(0, 2);
            settle();
        } finally {
            RequestManager.getInstance(app()).removeRequestFinishedListener(listener);
        }
        // Exactly one current-weather request shows that the second start did not schedule another
        // fetch.
        assertEquals(1, Collections.frequency(finished, "id_weather_current"));

        // mTimer is private, so it is read by reflection before the service is destroyed.
        Field field = NotificationServiceClass.class.getDeclaredField("mTimer");
        field.setAccessible(true);
        Timer timer = (Timer) field.get(service.get());
        service.destroy();
        service = null;
        try {
            // java.util.Timer throws IllegalStateException from schedule once it has been
            // cancelled, so a throw here shows destroy stopped the timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            fail("the timer still runs");
        } catch (IllegalStateException cancelled) {
            // a cancelled timer takes no more tasks
        }
    }

    @Test
    public void bootCompletedStartsTheService() throws Exception {
        // The boot broadcast goes to the app's boot receiver.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));

        // peek does not consume the started-service entry, so getNextStartedService below still
        // finds it.
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        assertEquals(NotificationServiceClass.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // SplashActivity checks this flag and does not start the service a second time.
        assertTrue(BitWeatherApplicationClass.getNotifSharedPreference().getBoolean("notification_service_started_trueOrfalse", false));
    }

    private Notification runServiceFor(String city) throws Exception {
        BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit().putString("city", city).commit();
        // Flags 0 and start id 1.
        service = Robolectric.buildService(NotificationServiceClass.class).create().startCommand(0, 1);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        // The service posts with id 0 and no tag, which is what getNotification(0) looks up.
        waitFor(() -> notifications.getNotification(0) != null);
        return notifications.getNotification(0);
    }

    /**
     * Reads the component of the Intent held inside the notification's PendingIntent.
     */
    private static String opened(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }
}
