/*
 * Checks that a received push message becomes a notification whose form depends on whether its
 * image loads. Before each test, a Picasso whose one request handler answers every request is
 * written into Picasso's private static singleton field by reflection. After each test, the
 * earlier value is put back and the test instance is shut down. The static imageLoads flag decides
 * whether that handler returns a bitmap or throws. The test sends the same message twice, flag on
 * then off, and reads the first posted notification after idling the main looper.
 */
package ralvavia.app.bitweather;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 14: a push message becomes a notification. The service's image URL is on an outside host,
 * so each test puts a Picasso that answers every request itself in place of Picasso.with's
 * singleton, and puts the previous one back afterwards.
 */
public class PushMessageTest extends AppTestBase {

    /**
     * Read by the handler on Picasso's loading threads, so volatile makes the test thread's writes
     * visible there.
     */
    private static volatile boolean imageLoads;
    /**
     * Whatever the singleton field held before the swap, possibly null; restorePicasso writes it
     * back.
     */
    private Picasso previous;
    private Picasso picasso;

    @Before
    public void installTestPicasso() throws Exception {
        // With no memory cache, the second message's image is not served from the bitmap loaded
        // for the first one, so the flag alone decides each result.
        picasso = new Picasso.Builder(app()).memoryCache(Cache.NONE).addRequestHandler(new RequestHandler() {
            @Override
            public boolean canHandleRequest(Request data) {
                // Claiming every request keeps the service's outside image URL inside this
                // handler.
                return true;
            }

            @Override
            public Result load(Request request, int networkPolicy) throws IOException {
                if (!imageLoads) {
                    // A thrown IOException makes Picasso report the load as failed, which the test
                    // expects to yield a notification without a picture.
                    throw new IOException("no image");
                }
                // Any bitmap will do: the test checks only that a picture is present.
                return new Result(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
            }
        }).build();
        // The field is static, so null stands in for the instance.
        previous = (Picasso) singleton().get(null);
        singleton().set(null, picasso);
    }

    @After
    public void restorePicasso() throws Exception {
        // The singleton is restored before shutdown, so nothing obtains the instance after it is
        // shut down.
        singleton().set(null, previous);
        picasso.shutdown();
    }

    @Test
    public void postsBigPictureWhenImageLoadsElseTheMessageBody() throws Exception {
        // One created service handles both messages.
        ServiceController<MyFirebaseMessagingService> service = Robolectric.buildService(MyFirebaseMessagingService.class).create();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);

        imageLoads = true;
        service.get().onMessageReceived(new RemoteMessage("sender", "Rain expected in Pune"));
        waitFor(posted(notifications));
        assertEquals("BitNews", notifications.getNotification(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(notifications.getNotification(0).extras.getParcelable(Notification.EXTRA_PICTURE));

        // Clearing the first notification means index 0 is only filled again once the second
        // message is posted, so the next wait cannot succeed early.
        manager.cancelAll();
        imageLoads = false;
        service.get().onMessageReceived(new RemoteMessage("sender", "Rain expected in Pune"));
        waitFor(posted(notifications));
        // Without a picture, the message body itself becomes the text.
        assertEquals("Rain expected in Pune", notifications.getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(notifications.getNotification(0).extras.getParcelable(Notification.EXTRA_PICTURE));
        service.destroy();
    }

    /** Picasso's dispatcher sends finished loads to the main thread in 200 ms batches, timed by the looper clock. */
    private static Callable<Boolean> posted(ShadowNotificationManager notifications) {
        // Each poll advances the looper clock by 50 ms, so four polls cover one 200 ms batch.
        return () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return notifications.getNotification(0) != null;
        };
    }

    private static Field singleton() throws NoSuchFieldException {
        // The lookup depends on Picasso keeping a field with exactly this name.
        Field field = Picasso.class.getDeclaredField("singleton");
        field.setAccessible(true);
        return field;
    }
}
