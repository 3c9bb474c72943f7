/*
 * Single-method callback that hands one FiveDayPredictionData entry from a five-day forecast
 * response to whatever implements it.
 */
package ralvavia.app.bitweather.listeners;

import ralvavia.app.bitweather.pojos.ReturnedDataForcastFiveDays;

public interface HorizantalWeatherPredictionListener {
    public void setHorizantalOnClickListenerData(ReturnedDataForcastFiveDays.FiveDayPredictionData fiveDayPredictionData);
}
