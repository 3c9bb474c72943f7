package ralvavia.app.bitweather.apiobjects;

import android.content.Context;

import ralvavia.app.bitweather.vollyserverapis.AppRequestListener;
import ralvavia.app.bitweather.vollyserverapis.BaseTask;
import ralvavia.app.bitweather.vollyserverapis.RequestManager;

/**
 * Base of the server entry points: puts each request on the shared Volley queue.
 */
public abstract class BaseObject {

    public abstract void clear(Context context);

    /**
     * The request carries its tag as the Volley tag, so RequestManager.cancelAll finds it. Its
     * failures reach the listener through the networkError.
     */
    protected <T> void sendRequest(Context context, AppNetworkError networkError, BaseTask<T> appRequest, AppRequestListener appRequestListener) {
        networkError.setRequest(appRequest);
        RequestManager.getInstance(context).add(appRequest);
        appRequestListener.onRequestStarted(appRequest);
    }
}
