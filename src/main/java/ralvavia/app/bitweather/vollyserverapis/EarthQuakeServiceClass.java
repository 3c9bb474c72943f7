/*
 * Fixes BaseTask's reply type to ReturnedDataEarhquake, so getDataObject holds the parsed quake
 * list. The method, URL, tag and listeners pass straight through.
 */
package ralvavia.app.bitweather.vollyserverapis;

import ralvavia.app.bitweather.apiobjects.AppNetworkError;
import ralvavia.app.bitweather.pojos.ReturnedDataEarhquake;

public class EarthQuakeServiceClass extends BaseTask<ReturnedDataEarhquake> {

    public EarthQuakeServiceClass(int method, String url, AppNetworkError networkError, String requestTag, AppRequestListener appRequestListener) {
        super(method, url, networkError, requestTag, appRequestListener, ReturnedDataEarhquake.class);
    }
}
