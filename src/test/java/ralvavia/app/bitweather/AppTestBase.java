/*
 * Base for the Robolectric tests. Before each test it ensures one replacement server is running,
 * points the app's base URL at it and stores a fresh Android id, so records the server keeps per
 * device do not carry over between tests. waitFor and settle idle the main looper, where Volley
 * delivers replies, and texts collects the visible strings for assertions.
 */
package ralvavia.app.bitweather;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import bitweatherserver.ReplacementServer;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;
import ralvavia.app.bitweather.utils.UtilityClass;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the replacement server, with a device id of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The field is static, so the server started by the first test is reused by every later test
     * in the same process.
     */
    protected static ReplacementServer server;
    protected String deviceId;

    @Before
    public void pointAppAtServer() throws IOException {
        if (server == null) {
            server = ReplacementServer.start("stubs/server/sample-data.json", "1.0", "1.0");
        }
        UtilityClass.baseUrlBitWeather = server.baseUrl();
        // nanoTime gives each test its own id, such as device-123456789, so each test reads and
        // writes its own server record.
        deviceId = "device-" + System.nanoTime();
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void storeLanguage(String code) {
        BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit().putString("Selected_language", code).commit();
    }

    /** Runs the main looper, with the server's replies, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms for up to 15 seconds. Each pass idles the main looper first, so any
        // reply that has arrived is delivered before the condition is checked.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        fail("timed out");
    }

    /** Lets pending replies arrive, for checks that something did not happen. */
    protected static void settle() throws Exception {
        // Twenty-five passes of 20 ms give about half a second for replies to arrive when there is
        // no condition to wait on.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The shown texts below a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown is false when the view or any ancestor is not visible, so hidden texts are left
        // out.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first recursion keeps the children in their layout order.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
