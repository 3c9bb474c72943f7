/*
 * Gson target for the current-weather reply. Gson fills each field by its exact name, so renaming
 * a field breaks its mapping to the JSON key. Every value arrives as a String, and callers parse
 * or match them themselves.
 */
package ralvavia.app.bitweather.pojos;

import java.util.List;

/**
 * Current-weather reply. The screens show element 0 of curr_weather; every value is a String.
 */
public class ReturnedDataCurrentWeather {
    /**
     * Stays null when the reply has no curr_weather key, so reading element 0 needs a non-empty
     * list.
     */
    List<CurrentWeather> curr_weather;

    public List<CurrentWeather> getCurr_weather() { return curr_weather; }

    public class CurrentWeather {
        String city, current_temp, weather_main, weather_desc, date, humidity, wind_speed,
                sunrise, sunset, moonrise, moonset;

        public String getCity() { return city; }
        public String getCurrent_temp() { return current_temp; }
        public String getWeather_main() { return weather_main; }
        public String getWeather_desc() { return weather_desc; }
        public String getDate() { return date; }
        public String getHumidity() { return humidity; }
        public String getWind_speed() { return wind_speed; }
        public String getSunrise() { return sunrise; }
        public String getSunset() { return sunset; }
        public String getMoonrise() { return moonrise; }
        public String getMoonset() { return moonset; }
    }
}
