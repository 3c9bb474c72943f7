/*
 * Fixes BaseTask's reply type to ReturnedDataCurrentWeather, so getDataObject holds the
 * current-weather list. The method, URL, tag and listeners pass straight through.
 */
package ralvavia.app.bitweather.vollyserverapis;

import ralvavia.app.bitweather.apiobjects.AppNetworkError;
import ralvavia.app.bitweather.pojos.ReturnedDataCurrentWeather;

public class WeatherCurrentServiceClass extends BaseTask<ReturnedDataCurrentWeather> {

    public WeatherCurrentServiceClass(int method, String url, AppNetworkError networkError, String requestTag, AppRequestListener appRequestListener) {
        super(method, url, networkError, requestTag, appRequestListener, ReturnedDataCurrentWeather.class);
    }
}
