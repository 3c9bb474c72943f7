/*
 * Holds string constants for analytics naming, grouped by the section comments. Groups include a
 * user id key, screen and parameter names, an action, event types, a label, language values,
 * notification states and navigation drawer item identifiers. Interface fields are implicitly
 * public static final, so the modifiers written here are redundant and any class can read them
 * without implementing the interface.
 */
package ralvavia.app.bitweather.utils;

public interface FireBaseAnalyticsNameUtils {

    //USER
    public static final String USER_ID = "user_id";

    //Event names
    public static final String ADD_LOCATION_ACTIVITY = "AddLocationScreen";
    /**
     * Screen-style names use CamelCase values, while parameter keys such as city_name use
     * snake_case.
     */
    public static final String SETTINGS_ACTIVITY = "SettingsScreen";
    public static final String SELECT_LANGUAGE_ACTIVITY = "SelectLanguageOnBoarding";
    public static final String CITY_NAME = "city_name";
    public static final String LANGUAGE_SELECTED = "language_selected";

    //Event actions
    public static final String CLICK = "click";

    //Event types
    public static final String EVENT = "event";
    /**
     * Capitalised "Screen", unlike the lowercase "event" and "button" beside it.
     */
    public static final String SCREEN = "Screen";
    public static final String BUTTON = "button";

    //Event Labels
    public static final String ADD = "add";

    //Languages
    public static final String HINDI = "hindi";
    /**
     * Language values are not consistently cased ("hindi" but "Bengali" and "English"), so exact
     * string comparisons or reports must match the value as written.
     */
    public static final String BENGALI = "Bengali";
    public static final String ENGLISH = "English";
    public static final String KANNADA = "kannada";
    public static final String MARATHI = "marathi";
    public static final String TAMIL = "tamil";

    //NOTIFICATION_STATUS
    public static final String NOTIFICATION_ON = "notificationOn";
    /**
     * Paired with NOTIFICATION_ON to record the notification toggle state.
     */
    public static final String NOTIFICATION_OFF = "notificationOff";

    //NAVIGATION DRAWER SCREEN
    public static final String NAVIGATION_DRAWER = "navigation_drawer";

    //FEEDBACK BACK
    public static final String FEEDBACK_BACK_NAVIGATION_DRAWER = "feedback_back_navigation_drawer";

    //EDIT LOCATION
    public static final String EDIT_LOCATION_NAVIGATION_DRAWER = "edit_location_navigation_drawer";

    //Settings LOCATION
    public static final String SETTINGS_LOCATION_NAVIGATION_DRAWER = "settings_navigation_drawer";

    //add LOCATION
    public static final String ADD_LOCATION_NAVIGATION_DRAWER = "add_location_navigation_drawer";

    //HINDI LANGUAGE NAVIGATION DRAWER
    public static final String HINDI_NAVIGATION_DRAWER = "hindi_navigation_drawer";

    //ENGLISH LANGUAGE NAVIGATION DRAWER
    public static final String ENGLISH_NAVIGATION_DRAWER = "english_navigation_drawer";

    //Bengali LANGUAGE NAVIGATION DRAWER
    public static final String BENGALI_NAVIGATION_DRAWER = "bengali_navigation_drawer";

}
