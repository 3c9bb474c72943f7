package ralvavia.app.bitweather.utils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ralvavia.app.bitweather.R;
import ralvavia.app.bitweather.constants.Constants;
import ralvavia.app.bitweather.pojos.City;
import ralvavia.app.bitweather.pojos.HorizantalRecleWeatherObject;
import ralvavia.app.bitweather.pojos.Languages;
import ralvavia.app.bitweather.pojos.LocationObj;
import ralvavia.app.bitweather.pojos.PostDataUserPreference;

/**
 * Shared helpers: logging, analytics, the saved locations, the server's stored preferences, and
 * the weather and date values the screens show.
 */
public class UtilityClass implements Constants {

    /**
     * The one setting for the app's server address. It points at this machine; tests and the
     * start command set it to the replacement server's address.
     */
    public static String baseUrlBitWeather = "http://localhost:8080";

    private static final Gson gson = new Gson();

    /**
     * Short English day names as the server writes week_day, in Calendar.DAY_OF_WEEK order.
     */
    private static final List<String> SHORT_DAYS = Arrays.asList("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat");
    private static final int[] SHORT_DAY_NAMES = {R.string.day_short_sun, R.string.day_short_mon, R.string.day_short_tue,
            R.string.day_short_wed, R.string.day_short_thu, R.string.day_short_fri, R.string.day_short_sat};
    private static final int[] FULL_DAY_NAMES = {R.string.day_full_sunday, R.string.day_full_monday, R.string.day_full_tuesday,
            R.string.day_full_wednesday, R.string.day_full_thursday, R.string.day_full_friday, R.string.day_full_saturday};

    private static final List<String> WEATHER_MAINS = Arrays.asList("clear", "clouds", "rain", "drizzle",
            "thunderstorm", "snow", "mist", "haze", "fog");
    private static final int[] WEATHER_ICONS = {R.drawable.icon_weather_clear, R.drawable.icon_weather_clouds,
            R.drawable.icon_weather_rain, R.drawable.icon_weather_drizzle, R.drawable.icon_weather_thunderstorm,
            R.drawable.icon_weather_snow, R.drawable.icon_weather_mist, R.drawable.icon_weather_mist,
            R.drawable.icon_weather_mist, R.drawable.icon_weather_default};
    private static final int[] WEATHER_BACKGROUNDS = {R.drawable.background_clear, R.drawable.background_clouds,
            R.drawable.background_rain, R.drawable.background_drizzle, R.drawable.background_thunderstorm,
            R.drawable.background_snow, R.drawable.background_mist, R.drawable.background_mist,
            R.drawable.background_mist, R.drawable.background_default};

    private static final List<String> DESCRIPTIONS = Arrays.asList("clear sky", "few clouds", "scattered clouds",
            "broken clouds", "overcast clouds", "light rain", "moderate rain", "heavy intensity rain", "thunderstorm",
            "light snow", "mist", "haze", "fog", "drizzle");
    private static final int[] DESCRIPTION_NAMES = {R.string.desc_clear_sky, R.string.desc_few_clouds,
            R.string.desc_scattered_clouds, R.string.desc_broken_clouds, R.string.desc_overcast_clouds,
            R.string.desc_light_rain, R.string.desc_moderate_rain, R.string.desc_heavy_intensity_rain,
            R.string.desc_thunderstorm, R.string.desc_light_snow, R.string.desc_mist, R.string.desc_haze,
            R.string.desc_fog, R.string.desc_drizzle};

    public static void CommonLog(String tag, String message) {
        Log.d(tag, message);
    }

    public static Bundle getBundle() {
        return new Bundle();
    }

    public static void logEventFirebse(String name, Bundle bundle) {
        BitWeatherApplicationClass.getmFirebaseAnalytics().logEvent(name, bundle);
    }

    /**
     * Null until a location has been saved.
     */
    public static List<LocationObj> getListOfLocationObjFromSharedPreference() {
        String json = BitWeatherApplicationClass.getLocationObjectSharedPreference().getString(LIST_OF_LOCATION_OBJECTS, null);
        return json == null ? null : gson.<List<LocationObj>>fromJson(json, new TypeToken<List<LocationObj>>() {}.getType());
    }

    private static void saveLocations(List<LocationObj> locations) {
        BitWeatherApplicationClass.getLocationObjectSharedPreference().edit()
                .putString(LIST_OF_LOCATION_OBJECTS, gson.toJson(locations)).commit();
    }

    public static List<LocationObj> createAlocationObjectAndAddtoList(String name) {
        List<LocationObj> locations = new ArrayList<>();
        locations.add(new LocationObj(name));
        return locations;
    }

    /**
     * Adds list.get(index) at the end of the saved list, where the main screen adds the new pages.
     */
    public static void addLocationToSharedPreference(List<LocationObj> list, int index) {
        List<LocationObj> saved = getListOfLocationObjFromSharedPreference();
        if (saved == null) {
            saved = new ArrayList<>();
        }
        saved.add(list.get(index));
        saveLocations(saved);
    }

    public static void removeLocationObjectFromLocationSP(LocationObj location) {
        List<LocationObj> saved = getListOfLocationObjFromSharedPreference();
        for (int i = 0; i < saved.size(); i++) {
            if (saved.get(i).getName().equals(location.getName())) {
                saved.remove(i);
                break;
            }
        }
        saveLocations(saved);
    }

    public static PostDataUserPreference getPostDataUserPreference() {
        SharedPreferences preferences = BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference();
        List<String> cities = new ArrayList<>();
        List<LocationObj> saved = getListOfLocationObjFromSharedPreference();
        if (saved != null) {
            for (LocationObj location : saved) {
                cities.add(location.getName());
            }
        }
        return new PostDataUserPreference(preferences.getString(ANDROID_ID, null),
                preferences.getString(SELECTED_LANGUAGE, null), cities);
    }

    /**
     * The language the registration reply held for this device, null when the server has none.
     */
    public static String getSelectedLanguageFromServer() {
        List<Languages> languages = gson.fromJson(BitWeatherApplicationClass.getListOfCitiesLanguageSharedPreference()
                .getString(LISTOF_LANGUAGES, null), new TypeToken<List<Languages>>() {}.getType());
        return languages == null || languages.isEmpty() ? null : languages.get(0).getLanguage();
    }

    /**
     * Replaces the saved locations with the cities the registration reply held, once per reply, so
     * a device that comes back gets its cities and locations added after that are kept.
     */
    public static void clearOrAddtoSharedPreferenceFromServer() {
        SharedPreferences preferences = BitWeatherApplicationClass.getListOfCitiesLanguageSharedPreference();
        List<City> cities = gson.fromJson(preferences.getString(LISTOF_CITIES, null), new TypeToken<List<City>>() {}.getType());
        if (cities != null && !cities.isEmpty()) {
            List<LocationObj> locations = new ArrayList<>();
            for (City city : cities) {
                locations.add(new LocationObj(city.getCity()));
            }
            saveLocations(locations);
        }
        preferences.edit().remove(LISTOF_CITIES).commit();
    }

    /**
     * The index of a weather_main in WEATHER_MAINS; the last index of the image arrays, the default,
     * for any other.
     */
    private static int weatherIndex(String weatherMain) {
        int index = WEATHER_MAINS.indexOf(String.valueOf(weatherMain).toLowerCase(Locale.ENGLISH));
        return index < 0 ? WEATHER_MAINS.size() : index;
    }

    public static int getImageAgainstWeather(String weatherMain) {
        return WEATHER_ICONS[weatherIndex(weatherMain)];
    }

    public static int getImageAgainstWeatherForBackground(String weatherMain) {
        return WEATHER_BACKGROUNDS[weatherIndex(weatherMain)];
    }

    /**
     * The string id of a weather description, in the chosen language.
     */
    public static int getWetherDesInHindiEnglish(String weatherDesc) {
        int index = DESCRIPTIONS.indexOf(String.valueOf(weatherDesc).toLowerCase(Locale.ENGLISH));
        return index < 0 ? R.string.desc_default : DESCRIPTION_NAMES[index];
    }

    /**
     * The string id of the short day name for a week_day "Mon" … "Sun".
     */
    public static int getStringResourceForHindiOrEnglish(String weekDay) {
        return SHORT_DAY_NAMES[Math.max(0, SHORT_DAYS.indexOf(weekDay))];
    }

    private static Date parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * The full day name in the chosen language and the time, e.g. "Thursday 10:30".
     */
    public static String getStringResrsFullForHindiOrEnglish(String date) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return BitWeatherApplicationClass.getContext().getResources().getString(
                FULL_DAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1]) + " "
                + new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(parsed);
    }

    /**
     * "Mon" … "Sun" in English, as the forecast's week_day holds it.
     */
    public static String getShortFormOfDateName(String date) {
        Date parsed = parseDate(date);
        return parsed == null ? "" : new SimpleDateFormat("EEE", Locale.ENGLISH).format(parsed);
    }

    private static int minutesOfDay(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    /**
     * The sun's angle now for CustomArcView: 0 at sunrise to 180 at sunset ("HH:mm"), kept within
     * 0 to 180.
     */
    public static int getRotation(String sunrise, String sunset) {
        Calendar now = Calendar.getInstance();
        int rise = minutesOfDay(sunrise);
        int set = minutesOfDay(sunset);
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        if (set <= rise) {
            return 0;
        }
        return Math.max(0, Math.min(180, (current - rise) * 180 / (set - rise)));
    }

    public static List<HorizantalRecleWeatherObject> getHorizantalRecleWeatherObject() {
        return new ArrayList<>();
    }
}
