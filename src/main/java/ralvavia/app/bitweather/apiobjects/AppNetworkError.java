package ralvavia.app.bitweather.apiobjects;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ralvavia.app.bitweather.vollyserverapis.BaseTask;

/**
 * The Volley error listener of one request: an HTTP error or no connection ends in the request
 * listener's onRequestFailed.
 */
public class AppNetworkError implements Response.ErrorListener {

    private BaseTask<?> mRequest;

    public void setRequest(BaseTask<?> request) {
        mRequest = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mRequest.getAppRequestListener().onRequestFailed(mRequest);
    }
}
