/*
 * Gives the app one shared entry point for its server calls. Each public method builds a fresh
 * AppNetworkError and a request object of one service class, and tags it with an ID constant from
 * Constants. It then passes the request, the error holder and the caller's listener to the
 * sendRequest inherited from BaseObject. Every call except postDataUserPreference uses GET; that
 * one uses POST and also carries a PostDataUserPreference body. Callers get the object through
 * getInstance, and no per-call state is kept on it, so the methods can be called in any order.
 */
package ralvavia.app.bitweather.apiobjects;

import android.content.Context;

import ralvavia.app.bitweather.constants.Constants;
import ralvavia.app.bitweather.pojos.PostDataUserPreference;
import ralvavia.app.bitweather.vollyserverapis.AppRequestListener;
import ralvavia.app.bitweather.vollyserverapis.EarthQuakeServiceClass;
import ralvavia.app.bitweather.vollyserverapis.GoogleLocationAPIcallServiceClass;
import ralvavia.app.bitweather.vollyserverapis.NewsUpdateServiceClass;
import ralvavia.app.bitweather.vollyserverapis.PostDataUserPrefenceServiceClass;
import ralvavia.app.bitweather.vollyserverapis.UserRegistrationServiceClass;
import ralvavia.app.bitweather.vollyserverapis.WeatherCurrentServiceClass;
import ralvavia.app.bitweather.vollyserverapis.WeatherForcastFiveDaysServiceClass;

import com.android.volley.Request;

public class AllUser extends BaseObject implements Constants
{
    /**
     * Created lazily by getInstance on first use and returned on every later call.
     */
    private static AllUser sInstance;
    /**
     * BaseObject requires this method, but nothing is held here to clear, so the body is empty.
     */
    @Override
    public void clear(Context context)
    {
    }

    public static AllUser getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new AllUser();
        }
        return sInstance;
    }

    /**
     * Issues a GET for uiRequestQuery through UserRegistrationServiceClass, tagged
     * ID_USER_REGISTRATION; the result reaches the caller through appRequestListener, never as a
     * return value.
     */
    public void getUserInterests(String uiRequestQuery,AppRequestListener appRequestListener,Context context)
    {
        // A new error holder per call, so one request's failure details are never mixed with
        // another's.
        AppNetworkError networkError = new AppNetworkError();

        UserRegistrationServiceClass appRequest = new UserRegistrationServiceClass(Request.Method.GET,
                uiRequestQuery, networkError, ID_USER_REGISTRATION,
                appRequestListener);
        sendRequest(context, networkError, appRequest, appRequestListener);

    }

    /**
     * Same pattern as getUserInterests; only the service class and the
     * ID_WEATHER_FORCAST_FOR_FIVEDAYS_TABLAYOUT tag differ, and they decide how the response is
     * handled.
     */
    public void getUserFiveDaysWeatherForcast(String uiRequestQuery,AppRequestListener appRequestListener,Context context)
    {
        AppNetworkError networkError = new AppNetworkError();

        WeatherForcastFiveDaysServiceClass appRequest = new WeatherForcastFiveDaysServiceClass (Request.Method.GET,
                uiRequestQuery, networkError, ID_WEATHER_FORCAST_FOR_FIVEDAYS_TABLAYOUT,
                appRequestListener);
        sendRequest(context, networkError, appRequest, appRequestListener);

    }


    public void getCurrentWeather(String uiRequestQuery,AppRequestListener appRequestListener,Context context)
    {
        AppNetworkError networkError = new AppNetworkError();

        WeatherCurrentServiceClass appRequest = new WeatherCurrentServiceClass (Request.Method.GET,
                uiRequestQuery, networkError, ID_WEATHER_CURRENT,
                appRequestListener);
        sendRequest(context, networkError, appRequest, appRequestListener);

    }

    public void getEarthQuake(String uiRequestQuery,AppRequestListener appRequestListener,Context context)
    {
        AppNetworkError networkError = new AppNetworkError();

        EarthQuakeServiceClass appRequest = new EarthQuakeServiceClass (Request.Method.GET,
                uiRequestQuery, networkError, ID_EARTHQUAKE,
                appRequestListener);
        sendRequest(context, networkError, appRequest, appRequestListener);

    }

    public void getNewsUpdate(String uiRequestQuery,AppRequestListener appRequestListener,Context context)
    {
        AppNetworkError networkError = new AppNetworkError();

        NewsUpdateServiceClass appRequest = new NewsUpdateServiceClass(Request.Method.GET,
                uiRequestQuery, networkError, ID_NEWSUPDATE,
                appRequestListener);
        sendRequest(context, networkError, appRequest, appRequestListener);

    }

    /**
     * uiRequestQuery is passed through untouched, so the caller must supply the full query the
     * location service expects.
     */
    public void getGoogleLocationForCity(String uiRequestQuery,AppRequestListener appRequestListener,Context context)
    {
        AppNetworkError networkError = new AppNetworkError();

        GoogleLocationAPIcallServiceClass appRequest = new GoogleLocationAPIcallServiceClass (Request.Method.GET,
                uiRequestQuery, networkError, ID_GOOGLE_LOCATION_APICALL,
                appRequestListener);

        sendRequest(context, networkError, appRequest, appRequestListener);

    }
    /**
     * The only POST call: postDataUserPreference is handed to the request object along with the
     * usual arguments, and the request is tagged ID_POST_USER_PREFERENCE.
     */
    public void postDataUserPreference(String uiRequestQuery, AppRequestListener appRequestListener, Context context, PostDataUserPreference postDataUserPreference)
    {
        AppNetworkError networkError = new AppNetworkError();

        PostDataUserPrefenceServiceClass appRequest = new PostDataUserPrefenceServiceClass(Request.Method.POST,
                uiRequestQuery, networkError, ID_POST_USER_PREFERENCE,
                appRequestListener,postDataUserPreference);

        sendRequest(context, networkError, appRequest, appRequestListener);



    }

}
