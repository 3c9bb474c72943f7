/*
 * Fixes BaseTask's reply type to ReturnedDataForcastFiveDays, so getDataObject holds the parsed
 * forecast. The method, URL, tag and both listeners pass straight through to BaseTask.
 */
package ralvavia.app.bitweather.vollyserverapis;

import ralvavia.app.bitweather.apiobjects.AppNetworkError;
import ralvavia.app.bitweather.pojos.ReturnedDataForcastFiveDays;

public class WeatherForcastFiveDaysServiceClass extends BaseTask<ReturnedDataForcastFiveDays> {

    public WeatherForcastFiveDaysServiceClass(int method, String url, AppNetworkError networkError, String requestTag, AppRequestListener appRequestListener) {
        super(method, url, networkError, requestTag, appRequestListener, ReturnedDataForcastFiveDays.class);
    }
}
