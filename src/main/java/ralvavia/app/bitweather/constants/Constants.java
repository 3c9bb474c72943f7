/*
 * Holds the app's shared string keys, request tags and request codes as interface fields, which
 * are implicitly public static final. AllUser and FragmentTabViewPager implement the interface so
 * they can use these names unqualified. Most values are string literals and therefore compile-time
 * constants; the Integer fields are the exception.
 */
package ralvavia.app.bitweather.constants;

public interface  Constants  {


    String LOCATION_NAME_SENT_FROM_ADDLOCATION_AS_A_RESULT = "location_name_as_a_result_of_activity";
    String LOCATION_NAME_SENT_FROM_ADDLOCATION_AS_A_RESULT_EDITLOCATION = "location_name_as_a_result_of_activity_editlocation";
    String IDENTIFIER_STRING_EDITLOCATION_AS_A_RESULT_OF_NAVIGATIONdRAWAER ="identifier_string_as_a_result_of_navigationdrawer";
    String LOCATIONS_IN_EDIT = "";

    String LATITUDE = "latitude";
    String LONGITUDE = "longitude";
    String LATITUDE_AUTOCOMPLETE = "latitude_autocomplete";
    String LONGITUDE_AUTOCOMPLETE = "longitude_autocomplete";
    String CITY = "city";
    String CITY_AUTOCOMPLETE = "city_autocomplete";

    String LOCATION = "location";

    String SCREEN_HEIGHT = "screen_height";
    String SCREEN_WIDTH = "screen_width";

    String SELECTED_LANGUAGE = "Selected_language";
    String SELECTED_LOCATION = "selected_location";

    String USER_ID = "user_id";
    String ANDROID_ID = "android_id";

    String LIST_OF_LOCATION_OBJECTS = "list_of_location_objects";

    String NUMBER_OF_DELETIONS = "number_of_deletions";
    String POSITION_DELETED_IN_EDIT = "position_deleted_in_edit";

    String LISTOF_CITIES = "listof_cities";
    String LISTOF_LANGUAGES = "listof_languages";


    String LINK_NEWS_INWEBVIEW = "link_news_inwebview";

    /**
     * Short language codes here and display names below, matched only by similar identifiers;
     * nothing in this interface links a code to its name.
     */
    String Bengali = "bn";
    String Tamil = "in";
    String Kanadda = "ja";
    String Hindi = "hi";
    String English = "en";
    String Marathi = "fr";


    String BengaliFull = "Bengali";
    String TamilFull = "Tamil";
    String KannadaFull = "Kannada";
    String HindiFull = "Hindi";
    String EnglishFull = "English";
    String MarathiFull = "Marathi";

    /**
     * Names of separate stored groups of preferences going by their identifiers; the values must
     * stay distinct from one another, or two groups would share one store.
     */
    String NAVIGATION_DRAWER_SHARED_PREFERENCE = "navigation_drawer_shared_preference";
    String LISTOF_CITYn_LANGUAGE_SHARED_PREFERENCE = "listof_cityn_language_shared_preference";


    String NAVIGATION_DRAWER_FRAGMENT_POSITION = "navigation_drawer_fragment_position";
    String NAVIGATION_DRAWER_FRAGMENT_LOCATION_NAME = "navigation_drawer_fragment_location_name";


    String SCREEN_WIDTHnHEIGHT_SHARED_PREFERENCE = "screen_widthnheight_shared_preference";
    String LOCATION_OBJECTS_SHARED_PREFERENCE = "location_object_shared_preference";
    String LOCATION_GEO_VALUES_ANDROIDID_SHARED_PREFERENCE = "location_geo_values_shared_preference";
    String NOTIFICATION_BOOLEAN_SHARED_PREFERENCE = "notificationboolean_shared_preference";



    String START_ADD_LOCATION_FROM_EDIT_LOCATION_IDENTIFIER_STRING = "star_add_location_from_edit_location_identifier";

    /**
     * Declared as boxed Integer, so unlike the int request code further down it is not a
     * compile-time constant and cannot be a switch case label.
     */
    Integer START_ADD_LOCATION_FROM_EDIT_LOCATION_IDENTIFIER_INTEGER = 333;


    String ADD_LOCATION_FROM_NAVIGATION_DRAWER = "add_location_from_navigation_drawer";
    String EDIT_LOCATION_FROM_NAVIGATION_DRAWER = "edit_location_from_navigation_drawer";

    /**
     * Both are boxed Integer like the one above; compare them with equals or unbox them, not with
     * == against another Integer object.
     */
    Integer ADD_LOCATION_FOR_RESULT_ACTIVITY = 101;
    Integer EDIT_LOCATION_FOR_RESULT_ACTIVITY = 102;


    /**
     * A primitive int, so it is a compile-time constant usable in switch statements.
     */
    int REQUEST_CODE_ACCESS_LOCATION = 22;


    /**
     * Request tags that AllUser passes into its service requests, one per AllUser method; they
     * must stay distinct so that each call keeps its own tag.
     */
    String  ID_USER_REGISTRATION = "id_user_registration";
    String  ID_NEWSUPDATE = "id_newsupdate";
    String  ID_WEATHER_CURRENT = "id_weather_current";

    String ID_GOOGLE_LOCATION_APICALL = "id_google_location_api_call";

    String ID_WEATHER_FORCAST_FOR_FIVEDAYS_TABLAYOUT = "id_weather_forcast_for_fivedays";
    String WEATHER_FORCAST_FIVEDAYS_REQUEST = "WeatherForcastFiveDays";

    String WEATHER_CURRENT_REQUEST = "WeatherCurrentRequest";

    String ID_POST_USER_PREFERENCE = "id_post_user_preference";

    String ID_EARTHQUAKE = "id_earhquake";

    /**
     * FragmentTabViewPager switches on these four values to choose the plotted field, and callers
     * of its setData must pass these same strings. As literal interface fields they are
     * compile-time constants, which case labels require.
     */
    String TEMPERATURE = "temperature";
    String WIND = "wind";
    String HUMIDITY = "humidity";
    String RAIN = "rain";
    String OPEN_or_CLOSE_ND = "open_or_close_nd";
    String NOTIFICATION_SERVICE_STARTED_TRUEorFALSE = "notification_service_started_trueOrfalse";

    String NOTIFICATION_STICKY_TRUE_FALSE = "notification_sticky_truefalse";
    String NOTIFICATION_STICKY_CITY_NAME = "notification_sticky_cityname";
    String NOTIFICATION_STICKY_DESCRIPTION = "notification_sticky_description";
    String NOTIFICATION_STICKY_TEMPERATURE = "notification_sticky_temperature";


}
