package ralvavia.app.bitweather.pojos;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * One shared Picasso, so its memory cache lets NetworkPolicy.OFFLINE find images loaded before.
 */
public class PicassoCache {

    private static Picasso picassoInstance;

    public static Picasso getPicassoInstance(Context context) {
        if (picassoInstance == null) {
            picassoInstance = new Picasso.Builder(context.getApplicationContext()).build();
        }
        return picassoInstance;
    }
}
