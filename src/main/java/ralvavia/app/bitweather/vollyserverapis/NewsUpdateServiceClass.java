/*
 * Fixes BaseTask's reply type to ReturnedDataNewsUpdate, so getDataObject holds both news lists.
 * The method, URL, tag and listeners pass straight through.
 */
package ralvavia.app.bitweather.vollyserverapis;

import ralvavia.app.bitweather.apiobjects.AppNetworkError;
import ralvavia.app.bitweather.pojos.ReturnedDataNewsUpdate;

public class NewsUpdateServiceClass extends BaseTask<ReturnedDataNewsUpdate> {

    public NewsUpdateServiceClass(int method, String url, AppNetworkError networkError, String requestTag, AppRequestListener appRequestListener) {
        super(method, url, networkError, requestTag, appRequestListener, ReturnedDataNewsUpdate.class);
    }
}
