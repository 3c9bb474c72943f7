/*
 * Fixes BaseTask's reply type to ReturnedDataGooleLocationAPI, so getDataObject holds the
 * geocoding results with their address components. Everything else passes straight through to
 * BaseTask.
 */
package ralvavia.app.bitweather.vollyserverapis;

import ralvavia.app.bitweather.apiobjects.AppNetworkError;
import ralvavia.app.bitweather.pojos.ReturnedDataGooleLocationAPI;

public class GoogleLocationAPIcallServiceClass extends BaseTask<ReturnedDataGooleLocationAPI> {

    public GoogleLocationAPIcallServiceClass(int method, String url, AppNetworkError networkError, String requestTag, AppRequestListener appRequestListener) {
        super(method, url, networkError, requestTag, appRequestListener, ReturnedDataGooleLocationAPI.class);
    }
}
