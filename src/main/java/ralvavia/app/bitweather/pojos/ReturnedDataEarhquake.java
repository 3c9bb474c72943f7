/*
 * Gson target for the earthquake reply. Fields are filled by their exact JSON key names, and
 * magnitude and time_IST stay unparsed Strings.
 */
package ralvavia.app.bitweather.pojos;

import java.util.List;

/**
 * Earthquake reply: one EarthquakeList item per quake.
 */
public class ReturnedDataEarhquake {
    List<EarthquakeList> earthquake_list;

    public List<EarthquakeList> getEarthquake_list() { return earthquake_list; }

    public class EarthquakeList {
        String region, magnitude, time_IST;

        public String getRegion() { return region; }
        public String getMagnitude() { return magnitude; }
        public String getTime_IST() { return time_IST; }
    }
}
