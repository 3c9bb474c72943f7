/*
 * Data holder for a weather-forecast response: a status, a message and two lists of
 * FiveDayPredictionData entries, forcast and forcast_five. Each entry holds one prediction's city,
 * temperatures, weekday, time, weather text, wind, humidity and rain as strings, plus a checked
 * flag and a day number. Only getters and setters exist, so there is no parsing or validation, and
 * object fields remain null until set.
 */
package ralvavia.app.bitweather.pojos;

import java.util.List;

public class ReturnedDataForcastFiveDays {
    /**
     * Boxed, so a response without a status reads as null, not 0.
     */
    Integer status;
    String message;
    /**
     * The two lists share an element type but are stored independently; nothing here keeps them in
     * step or relates one to the other.
     */
    List<FiveDayPredictionData> forcast;
    List<FiveDayPredictionData> forcast_five;

    public Integer getStatus() {
        return status;
    }
    public void setStatus(Integer status) { this.status = status; }

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) { this.message = message; }

    public List<FiveDayPredictionData> getForcast() {
        return forcast;
    }
    public void setForcast(List<FiveDayPredictionData> forcast) { this.forcast = forcast; }

    public List<FiveDayPredictionData> getForcast_five() {
        return forcast_five;
    }
    public void setForcast_five(List<FiveDayPredictionData> forcast_five) { this.forcast_five = forcast_five; }

    /**
     * Non-static inner class: each entry needs an enclosing ReturnedDataForcastFiveDays instance
     * to be created, for example outer.new FiveDayPredictionData().
     */
    public class FiveDayPredictionData {
        /**
         * Every measurement, including temperatures, wind and humidity, is kept as a String.
         * Callers must parse before comparing or computing, and a null or non-numeric value fails
         * at that parse.
         */
        String city, max_temp, min_temp, week_day, time, weather_main, weather_desc,
                wind_speed, wind_degree, humidity, rain;
        /**
         * A primitive boolean, so it defaults to false; unlike the other fields it is a mutable
         * flag callers can toggle through setIs_checked.
         */
        boolean is_checked;
        /**
         * Boxed Integer, null when unset; unboxing it as an int in that state throws
         * NullPointerException.
         */
        Integer day;

        public String getWind_speed() { return wind_speed; }
        public void setWind_speed(String wind_speed) { this.wind_speed = wind_speed; }

        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }

        public String getWeather_main() { return weather_main; }
        public void setWeather_main(String weather_main) { this.weather_main = weather_main; }

        public String getRain() { return rain; }
        public void setRain(String rain) { this.rain = rain; }

        public String getWeather_desc() { return weather_desc; }
        public void setWeather_desc(String weather_desc) { this.weather_desc = weather_desc; }

        public String getMin_temp() { return min_temp; }
        public void setMin_temp(String min_temp) { this.min_temp = min_temp; }

        public String getWind_degree() { return wind_degree; }
        public void setWind_degree(String wind_degree) { this.wind_degree = wind_degree; }

        public String getMax_temp() { return max_temp; }
        public void setMax_temp(String max_temp) { this.max_temp = max_temp; }

        /**
         * The getter is named is_checked() rather than following the get or is prefix the other
         * accessors use.
         */
        public boolean is_checked() { return is_checked; }
        public void setIs_checked(boolean is_checked) { this.is_checked = is_checked; }

        public String getWeek_day() { return week_day; }
        public void setWeek_day(String week_day) { this.week_day = week_day; }

        public Integer getDay() { return day; }
        public void setDay(Integer day) { this.day = day; }

        public String getHumidity() { return humidity; }
        public void setHumidity(String humidity) { this.humidity = humidity; }

        public String getTime() {  return time; }
        public void setTime(String time) { this.time = time; }
    }
}
