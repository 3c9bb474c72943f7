/*
 * Tests the main screen's navigation drawer against the replacement server: the language choice in
 * the header row, the four action rows and the feedback mail. The helpers start the screen as the
 * splash would leave it and lay the window out, so that the RecyclerView binds its rows. Rows are
 * tapped with real down and up events, and the server's stored state is read back over plain HTTP
 * through the registration endpoint.
 */
package ralvavia.app.bitweather;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import ralvavia.app.bitweather.activities.AddLocationActivity;
import ralvavia.app.bitweather.activities.EditLocationActivity;
import ralvavia.app.bitweather.activities.NavigationDrawerActivity;
import ralvavia.app.bitweather.activities.SettingsActivity;
import ralvavia.app.bitweather.constants.Constants;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTestBase {

    /** Starts the main screen as after the splash: English chosen, the device id stored. */
    static ActivityController<NavigationDrawerActivity> startMainScreen(String deviceId) {
        storeLanguage("en");
        // The device id goes into the same preference file that the preference post reads
        // ANDROID_ID from, so the server record checked later belongs to this test.
        BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit().putString("android_id", deviceId).commit();
        // setup runs create, start, post-create, resume and visible, so the screen is fully shown
        // before the test inspects it.
        return Robolectric.buildActivity(NavigationDrawerActivity.class).setup();
    }

    /** Lays the screen out again, so that lists show their current rows. */
    static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Exact specs force a full measure at a phone-sized 1080 by 1920. Without a layout pass,
        // rows added or changed since the last one would not be bound, and
        // findViewHolderForAdapterPosition would not find them.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** The row at this position of the first page's drawer. */
    static View drawerRow(Activity activity, int position) {
        layout(activity);
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.navigation_drawer);
        // Gives null, and so a NullPointerException here, when no row is bound at that position,
        // for example one beyond the rows that fit on screen.
        return drawer.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a drawer row as a finger would: a down and an up over it. */
    static void tapDrawerRow(Activity activity, int position) {
        View row = drawerRow(activity, position);
        RecyclerView drawer = (RecyclerView) row.getParent();
        // The row's centre in the drawer's own coordinates, because getLeft and getTop are
        // relative to the parent, and the events go to that parent.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Both events share one down time, and the up follows 50 ms later, well under the
        // long-press timeout, so the pair reads as a single tap rather than a click called
        // directly on the view.
        drawer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** What the server holds for the device: bituser_details of its registration reply. */
    static JsonObject savedOnServer(String deviceId) throws Exception {
        // A plain HttpURLConnection on the test thread, outside Volley, so the read needs no
        // looper and returns the server's current state directly.
        URL url = new URL(server.baseUrl() + "/v1/bitusers/registration/?device_id=" + deviceId + "&version=1.0");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("bituser_details");
        } finally {
            connection.disconnect();
        }
    }

    static String languageOnServer(String deviceId) throws Exception {
        JsonObject details = savedOnServer(deviceId);
        // An empty languages array means nothing is saved yet and maps to null, so waitFor keeps
        // polling. Otherwise the first entry's code is returned, for example "en".
        return details.getAsJsonArray("languages").size() == 0 ? null
                : details.getAsJsonArray("languages").get(0).getAsJsonObject().get("language").getAsString();
    }

    @Test
    public void headerLanguageListSwitchesTheAppLanguageAndPostsIt() throws Exception {
        ActivityController<NavigationDrawerActivity> controller = startMainScreen(deviceId);
        NavigationDrawerActivity activity = controller.get();
        // Opening the screen posts the preferences. Waiting until the server holds en makes the
        // later switch to hi a real change on the server.
        waitFor(() -> "en".equals(languageOnServer(deviceId)));

        View header = drawerRow(activity, 0);
        View languages = header.findViewById(R.id.id_RadioGroup_EnglishAndHindi);
        // The language list starts collapsed, and each click on the language row toggles it
        // between GONE and VISIBLE.
        assertEquals(View.GONE, languages.getVisibility());
        header.findViewById(R.id.id_RelLay_Holding_Language_N_Icon).performClick();
        assertEquals(View.VISIBLE, languages.getVisibility());
        header.findViewById(R.id.id_RelLay_Holding_Language_N_Icon).performClick();
        assertEquals(View.GONE, languages.getVisibility());

        // Choosing Hindi must store hi locally at once, post it to the server and rebuild the
        // screen in Hindi.
        header.findViewById(R.id.id_radioButtonHindiNavigationDraw).performClick();
        assertEquals("hi", BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().getString("Selected_language", null));
        waitFor(() -> "hi".equals(languageOnServer(deviceId)));
        NavigationDrawerActivity recreated = controller.get();
        // The controller now holds a different instance, which shows the activity was recreated
        // rather than updated in place.
        assertNotSame(activity, recreated);
        assertEquals("सेटिंग्स", recreated.getString(R.string.settings));
        // The application's resources must switch as well, so strings read through either context
        // agree.
        assertEquals("सेटिंग्स", app().getString(R.string.settings));
        assertEquals("स्थान जोड़ें", ((TextView) drawerRow(recreated, 1).findViewById(R.id.id_rowText)).getText().toString());

        // Tamil is picked from the recreated screen's header. With no server value to wait for,
        // settle just lets replies and any recreation finish before the strings are read from the
        // controller's current activity.
        drawerRow(recreated, 0).findViewById(R.id.id_radioButtonTamilNavigationDraw).performClick();
        settle();
        assertEquals("அமைப்புகள்", controller.get().getString(R.string.settings));
        assertEquals("அமைப்புகள்", app().getString(R.string.settings));
    }

    @Test
    public void rowsOpenAddEditAndSettings() throws Exception {
        NavigationDrawerActivity activity = startMainScreen(deviceId).get();
        String[] titles = new String[4];
        // Positions 1 to 4 are the action rows that follow the header at position 0.
        for (int i = 1; i <= 4; i++) {
            titles[i - 1] = ((TextView) drawerRow(activity, i).findViewById(R.id.id_rowText)).getText().toString();
        }
        assertArrayEquals(new String[]{"Add location", "Edit location", "Settings", "Feedback"}, titles);

        // Add and Edit are started for a result, each with its own request code from Constants,
        // and the next started request is checked right after each tap.
        tapDrawerRow(activity, 1);
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddLocationActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals((int) Constants.ADD_LOCATION_FOR_RESULT_ACTIVITY, add.requestCode);
        tapDrawerRow(activity, 2);
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditLocationActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals((int) Constants.EDIT_LOCATION_FOR_RESULT_ACTIVITY, edit.requestCode);
        tapDrawerRow(activity, 3);
        assertEquals(SettingsActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // MainScreenTest.logged gives the analytics events recorded so far. Only the last entry is
        // checked, because that is the one this tap added.
        List<String> logged = MainScreenTest.logged();
        assertEquals("navigation_drawer {button=settings_navigation_drawer, event=click}", logged.get(logged.size() - 1));
        // The Feedback tap is checked here only for its analytics event; its mail behaviour is
        // covered by the next test.
        tapDrawerRow(activity, 4);
        logged = MainScreenTest.logged();
        assertEquals("navigation_drawer {button=feedback_back_navigation_drawer, event=click}", logged.get(logged.size() - 1));
    }

    @Test
    public void feedbackMailsTheAddressOrSaysNoMailApp() throws Exception {
        // With checkActivities on, a start finds only registered activities. Before any mail app
        // is registered, the tap must end in the no-mail toast.
        shadowOf(app()).checkActivities(true);
        NavigationDrawerActivity activity = startMainScreen(deviceId).get();
        tapDrawerRow(activity, 4);
        assertEquals("There are no email applications installed.", ShadowToast.getTextOfLatestToast());

        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivity");
        // A mail activity is then registered with an ACTION_SEND filter for any data type, so the
        // same tap now finds a target, and the started intent must name that component.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(gmail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("*/*");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(gmail, filter);
        tapDrawerRow(activity, 4);
        Intent mail = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(gmail, mail.getComponent());
        // The recipient is compared with the app's own string resource, so the test follows
        // whatever address the resources hold.
        assertArrayEquals(new String[]{app().getString(R.string.email_id_ralvavia)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
