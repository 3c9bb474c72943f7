/*
 * Posts the user's preferences through BaseTask, reading the reply as a generic Gson JsonObject.
 * The body comes from the PostDataUserPreference given to the constructor. Volley calls
 * getBodyContentType and getBody when it sends, so the body is serialized at that moment.
 */
package ralvavia.app.bitweather.vollyserverapis;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;

import ralvavia.app.bitweather.apiobjects.AppNetworkError;
import ralvavia.app.bitweather.pojos.PostDataUserPreference;

/**
 * Sends the PostDataUserPreference as the JSON body; the reply holds only a status.
 */
public class PostDataUserPrefenceServiceClass extends BaseTask<JsonObject> {

    private final PostDataUserPreference mPostDataUserPreference;

    public PostDataUserPrefenceServiceClass(int method, String url, AppNetworkError networkError, String requestTag,
                                            AppRequestListener appRequestListener, PostDataUserPreference postDataUserPreference) {
        super(method, url, networkError, requestTag, appRequestListener, JsonObject.class);
        mPostDataUserPreference = postDataUserPreference;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // The field names become the JSON keys device_id, language and cities. Gson leaves out
        // null fields by default, so a missing language is omitted from the body.
        return new Gson().toJson(mPostDataUserPreference).getBytes(Charset.forName("UTF-8"));
    }
}
