/*
 * Runs the splash screen and follows where it leads. Helpers launch activities, drain
 * Robolectric's started-activity queue while skipping permission-request intents, and pass
 * conditions to waitFor for steps that finish later. Tests cover a new device's registration, a
 * reply without version status, update dialogs from two ReplacementServer instances, an
 * unreachable server, and a saved language and cities brought back from the server. Several tests
 * point UtilityClass.baseUrlBitWeather at a server before calling launchSplash, so the order of
 * those two steps matters.
 */
package ralvavia.app.bitweather;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import bitweatherserver.ReplacementServer;
import ralvavia.app.bitweather.activities.NavigationDrawerActivity;
import ralvavia.app.bitweather.apiobjects.AppNetworkError;
import ralvavia.app.bitweather.activities.SelectLanguageActivity;
import ralvavia.app.bitweather.activities.SplashActivity;
import ralvavia.app.bitweather.listeners.NotificationServiceClass;
import ralvavia.app.bitweather.pojos.LocationObj;
import ralvavia.app.bitweather.pojos.ReturnedDataFirstTimeUserRegistration;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;
import ralvavia.app.bitweather.utils.UtilityClass;
import ralvavia.app.bitweather.vollyserverapis.AppRequestListener;
import ralvavia.app.bitweather.vollyserverapis.RequestManager;
import ralvavia.app.bitweather.vollyserverapis.UserRegistrationServiceClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

    private static Activity launch(Class<? extends Activity> type, Intent intent) {
        // setup carries the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Activity launchSplash() {
        return launch(SplashActivity.class, null);
    }

    /** Empties the started activities and returns the latest one other than the permission request. */
    private static Intent lastStarted() {
        Intent last = null;
        // The queue is drained completely, so a later call sees only activities started after this
        // one.
        for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
            // Only the first non-permission intent popped is kept; the rest are discarded.
            if (last == null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    private static Intent nextActivity() throws Exception {
        // A one-element array lets the lambda store the intent, since a captured local must be
        // effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = lastStarted()) != null);
        return next[0];
    }

    private static String component(Intent intent) {
        // Implicit intents such as store links have no component and give null.
        return intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void newDeviceIsRegisteredAndAskedForALanguage() throws Exception {
        Activity splash = launchSplash();

        assertEquals(deviceId, BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().getString("android_id", null));
        // The first launch starts the notification service and sets the flag checked next; the
        // second launch below starts no service.
        assertEquals(NotificationServiceClass.class.getName(), component(shadowOf(app()).getNextStartedService()));
        assertTrue(BitWeatherApplicationClass.getNotifSharedPreference().getBoolean("notification_service_started_trueOrfalse", false));
        assertEquals(SelectLanguageActivity.class.getName(), component(nextActivity()));
        assertTrue(splash.isFinishing());
        // The empty language list is stored as the JSON text [].
        assertEquals("[]", BitWeatherApplicationClass.getListOfCitiesLanguageSharedPreference().getString("listof_languages", null));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        launchSplash();
        assertEquals(SelectLanguageActivity.class.getName(), component(nextActivity()));
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void registrationWithoutVersionStatusGoesOn() {
        Activity splash = launchSplash();
        // Status 200 with empty lists but no version fields.
        ReturnedDataFirstTimeUserRegistration reply = new Gson().fromJson(
                "{\"status_code\": 200, \"bituser_details\": {\"languages\": [], \"city\": []}}", ReturnedDataFirstTimeUserRegistration.class);
        // Calling deliverResponse directly hands the parsed reply to the splash as listener, with
        // no network request.
        new UserRegistrationServiceClass(0, "", new AppNetworkError(), "id_user_registration", (AppRequestListener) splash).deliverResponse(reply);
        assertEquals(SelectLanguageActivity.class.getName(), component(lastStarted()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        // The two servers differ only in their last argument: with the first one, the dialog
        // offers Later and the flow goes on; with the second, Later is hidden and the splash
        // finishes.
        ReplacementServer offered = ReplacementServer.start("stubs/server/sample-data.json", "2.0", "1.0");
        ReplacementServer required = ReplacementServer.start("stubs/server/sample-data.json", "2.0", "2.0");
        try {
            // Set before launching, so the splash's requests go to this server.
            UtilityClass.baseUrlBitWeather = offered.baseUrl();
            launchSplash();
            AlertDialog dialog = updateDialog(null);
            assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            // Nothing starts while the dialog is open.
            assertNull(lastStarted());
            click(dialog, AlertDialog.BUTTON_NEGATIVE);
            assertEquals(SelectLanguageActivity.class.getName(), component(lastStarted()));

            // A new splash shows a new dialog; passing the old one makes updateDialog wait past
            // it.
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            dialog = updateDialog(dialog);
            click(dialog, AlertDialog.BUTTON_POSITIVE);
            Intent store = lastStarted();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=ralvavia.app.bitweather", store.getDataString());
            // Returning from the store leaves this splash open.
            assertFalse(splash.pause().resume().get().isFinishing());

            UtilityClass.baseUrlBitWeather = required.baseUrl();
            splash = Robolectric.buildActivity(SplashActivity.class).setup();
            dialog = updateDialog(dialog);
            assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            assertNull(lastStarted());
            click(dialog, AlertDialog.BUTTON_POSITIVE);
            assertEquals("market://details?id=ralvavia.app.bitweather", lastStarted().getDataString());
            // With Later hidden, returning from the store finishes the splash.
            assertTrue(splash.pause().resume().get().isFinishing());

            // Without a store app, "Update Now" opens the web page.
            String web = "https://play.google.com/store/apps/details?id=ralvavia.app.bitweather";
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "com.example.browser";
            browser.activityInfo.name = "Browser";
            shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
            // With checking on, starting an intent that nothing resolves fails, so the market link
            // fails and the web URL registered above is what starts.
            shadowOf(app()).checkActivities(true);
            click(dialog, AlertDialog.BUTTON_POSITIVE);
            assertEquals(web, lastStarted().getDataString());
        } finally {
            offered.stop();
            required.stop();
        }
    }

    /** Taps a dialog button; the dialog hands the click on through the main looper. */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the posted click handler before the caller's next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for an update dialog other than the previous one. */
    private static AlertDialog updateDialog(AlertDialog previous) throws Exception {
        // getLatestAlertDialog keeps returning the last dialog shown, so comparing with the
        // previous one skips the earlier dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != previous);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New Update Available", shadowOf(dialog).getTitle().toString());
        assertEquals("Update Now", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        return dialog;
    }

    @Test
    public void failedRegistrationShowsConnectionFailureAndCloses() throws Exception {
        // Starting and stopping at once gives a base URL with nothing listening, so registration
        // fails with a connection error.
        ReplacementServer closed = ReplacementServer.start("stubs/server/sample-data.json", "1.0", "1.0");
        closed.stop();
        UtilityClass.baseUrlBitWeather = closed.baseUrl();

        Activity splash = launchSplash();
        waitFor(splash::isFinishing);
        assertEquals("Connection Failure", ShadowToast.getTextOfLatestToast());
        settle();
        // After the splash finishes, settling confirms that no activity was started later.
        assertNull(lastStarted());
    }

    @Test
    public void savedPreferencesLeadToMainScreenAndBringCitiesBack() throws Exception {
        storeLanguage("hi");
        launchSplash();
        // A language stored only on the device still leads to language selection.
        assertEquals("language unknown to the server", SelectLanguageActivity.class.getName(), component(nextActivity()));

        // The main screen posts the device's language and locations, as after choosing them.
        UtilityClass.addLocationToSharedPreference(UtilityClass.createAlocationObjectAndAddtoList("Pune"), 0);
        UtilityClass.addLocationToSharedPreference(UtilityClass.createAlocationObjectAndAddtoList("Delhi"), 0);
        NavigationDrawerActivity main = (NavigationDrawerActivity) launch(NavigationDrawerActivity.class, null);
        final List<String> finished = new ArrayList<>();
        // Records the tag of each finished request; Volley reports a request as finished on
        // success and on error alike.
        RequestQueue.RequestFinishedListener<Object> listener = request -> finished.add(String.valueOf(request.getTag()));
        RequestQueue queue = RequestManager.getInstance(app());
        queue.addRequestFinishedListener(listener);
        try {
            // Posts the language and both locations, so the server now holds them for this device.
            main.postDataUserPreferenceAPI();
            waitFor(() -> finished.contains("id_post_user_preference"));
        } finally {
            // The listener is removed even on failure, so it does not stay on the shared queue.
            queue.removeRequestFinishedListener(listener);
        }

        // Clearing the local locations means any cities found later must come from the server.
        BitWeatherApplicationClass.getLocationObjectSharedPreference().edit().clear().commit();
        launchSplash();
        Intent next = nextActivity();
        assertEquals(NavigationDrawerActivity.class.getName(), component(next));
        launch(NavigationDrawerActivity.class, next);
        List<String> names = new ArrayList<>();
        for (LocationObj location : UtilityClass.getListOfLocationObjFromSharedPreference()) {
            names.add(location.getName());
        }
        // The cities come back in the order they were added.
        assertEquals("[Pune, Delhi]", names.toString());

        // With an empty language stored, the splash again asks for one.
        storeLanguage("");
        launchSplash();
        assertEquals("no language stored here", SelectLanguageActivity.class.getName(), component(nextActivity()));
    }
}
