/*
 * Gives every request class one path. The constructor hands the AppNetworkError to Volley as the
 * error listener and sets the request tag as the Volley tag. parseNetworkResponse runs off the
 * main thread and turns the body into a T with Gson. deliverResponse then stores the result and
 * calls onRequestCompleted, and the listener reads the result through getDataObject. Subclasses
 * only fix T and its Class.
 */
package ralvavia.app.bitweather.vollyserverapis;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

import ralvavia.app.bitweather.apiobjects.AppNetworkError;

/**
 * A Volley request whose JSON reply is parsed with Gson into T. The parsed reply reaches the
 * listener's onRequestCompleted on the main thread; an empty reply body leaves getDataObject()
 * null.
 */
public class BaseTask<T> extends Request<T> {

    private final String mRequestTag;
    private final AppRequestListener mAppRequestListener;
    private final Class<T> mType;
    private T mDataObject;

    public BaseTask(int method, String url, AppNetworkError networkError, String requestTag,
                    AppRequestListener appRequestListener, Class<T> type) {
        super(method, url, networkError);
        mRequestTag = requestTag;
        mAppRequestListener = appRequestListener;
        mType = type;
        setTag(requestTag);
    }

    public String getRequestTag() {
        return mRequestTag;
    }

    public AppRequestListener getAppRequestListener() {
        return mAppRequestListener;
    }

    public T getDataObject() {
        return mDataObject;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, and falls back to UTF-8 when the
            // header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new Gson().fromJson(json, mType), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public void deliverResponse(T response) {
        // The result is stored before the callback because the listener reads it back through
        // getDataObject.
        mDataObject = response;
        mAppRequestListener.onRequestCompleted(this);
    }
}
