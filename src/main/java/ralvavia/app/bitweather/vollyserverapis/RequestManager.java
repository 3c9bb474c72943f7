/*
 * Lazily creates one shared RequestManager and one shared Volley RequestQueue, both held in static
 * fields. cancelAll works on that queue, so getInstance must run before any cancel.
 */
package ralvavia.app.bitweather.vollyserverapis;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.Random;

public class RequestManager {

    /**
     * Holds the shared RequestManager and the shared Volley RequestQueue.
     */

    private static RequestManager mRequestManager ;
    private static RequestQueue mRequestQueue;

    private RequestManager() {

    }

    //Returns the RequestManager singleton
    public static RequestManager get(Context context) {
        if (mRequestManager == null) {
            mRequestManager = new RequestManager();
        }
        return mRequestManager;
    }

    //Create the RequestQueue singleton
    public static RequestQueue getInstance(Context context) {
        if (mRequestQueue == null ) {
            // Only the first caller's context builds the queue; later calls return that same
            // queue.
            mRequestQueue = Volley.newRequestQueue(context);
        }
        return mRequestQueue;
    }

    public void cancelAll(boolean cancel,  String tagName) {
        // When cancel is false nothing happens; otherwise every queued request tagged with tagName
        // is cancelled.
        if (cancel)
            mRequestQueue.cancelAll(tagName);
    }

    public interface RequestBitmap {
        void onRequestCompleted(Bitmap response);
    }

    /*
     * This function generate random number.
     */
    private int getRandomNumber() {
        final int min = 0, max = 6;
        // nextInt(6) yields 0 to 5, plus min 0, so max itself is never returned.
        int random = (new Random().nextInt(max - min) + min);
        return random;
    }

}
