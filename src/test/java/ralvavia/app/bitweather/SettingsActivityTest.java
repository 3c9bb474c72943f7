/*
 * Checks that the Settings screen shows version name 1.0 and that its switch writes
 * notification_sticky_truefalse to the notification preferences. Switching off with no cached
 * weather posts nothing. After temperature, city and description are cached, toggling on and then
 * off leaves a notification titled Mausam that is built from those values and carries neither the
 * no-clear nor the ongoing flag.
 */
package ralvavia.app.bitweather;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import ralvavia.app.bitweather.activities.SettingsActivity;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 12: the Settings screen's version name and notification switch.
 */
public class SettingsActivityTest extends AppTestBase {

    @Test
    public void showsVersionAndSwitchSetsStickinessAndRepostsCachedNotification() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SharedPreferences prefs = BitWeatherApplicationClass.getNotifSharedPreference();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        Switch notificationSwitch = (Switch) activity.findViewById(R.id.id_switch_Notification);

        assertEquals("1.0", ((TextView) activity.findViewById(R.id.id_texView_VersionName)).getText().toString());

        // The first click must store true, so the switch starts off.
        notificationSwitch.performClick();
        assertTrue(prefs.getBoolean("notification_sticky_truefalse", false));
        // off with nothing cached: the flag is stored, nothing is posted
        notificationSwitch.performClick();
        assertFalse(prefs.getBoolean("notification_sticky_truefalse", true));
        // Nothing is cached yet, so no notification appears.
        assertEquals(0, notifications.size());

        // These are the values the notification is built from.
        prefs.edit().putString("notification_sticky_temperature", "24.1°C").putString("notification_sticky_cityname", "Pune")
                .putString("notification_sticky_description", "haze").commit();
        // On then off, so the switch ends in the same state as before the first click.
        notificationSwitch.performClick();
        notificationSwitch.performClick();

        Notification n = notifications.getNotification(0);
        assertEquals("Mausam", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Temperature and city are joined by one space, for example 24.1°C and Pune give 24.1°C
        // Pune; the description becomes the sub text.
        assertEquals("24.1°C Pune", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("haze", n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        // Masking with both flags yields zero only if neither is set, so the notification can be
        // swiped away.
        assertEquals(0, n.flags & (Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT));
    }
}
