package ralvavia.app.bitweather.pojos;

/**
 * Element type of the list that HorizontalWeatherPredictionRecycleviewAdapter keeps.
 */
public class HorizantalRecleWeatherObject {
}
