/*
 * Shows one location's weather screen inside a drawer layout. On attach it requests current
 * weather, a five-day forecast, news and earthquake updates, and lists them in an eight-row
 * RecyclerView. Each response or failure arrives through the AppRequestListener callbacks, which
 * store the data, set a status code and a finished flag for that request, and call
 * notifyDataSetChanged so onBindViewHolder redraws rows from that shared state. The forecast row
 * holds a horizontal day strip and a four-tab ViewPager built from the entries of one selected
 * day, and tapping a day rebuilds the pager for that day. setUp wires the navigation drawer, whose
 * item positions map to add, edit, settings and feedback actions.
 */
package ralvavia.app.bitweather.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ralvavia.app.bitweather.R;
import ralvavia.app.bitweather.activities.AddLocationActivity;
import ralvavia.app.bitweather.activities.EditLocationActivity;
import ralvavia.app.bitweather.activities.NavigationDrawerActivity;
import ralvavia.app.bitweather.activities.NewsWebViewActivity;
import ralvavia.app.bitweather.activities.SettingsActivity;
import ralvavia.app.bitweather.adapters.EarthquakeRecyclerAdapter;
import ralvavia.app.bitweather.adapters.HorizontalWeatherPredictionRecycleviewAdapter;
import ralvavia.app.bitweather.adapters.NavigationViewAdapter;
import ralvavia.app.bitweather.adapters.NewsRecyclerAdapter;
import ralvavia.app.bitweather.adapters.WarningRecyclerAdapter;
import ralvavia.app.bitweather.apiobjects.AllUser;
import ralvavia.app.bitweather.constants.Constants;
import ralvavia.app.bitweather.listeners.ChangeToHindiNewsIntefc;
import ralvavia.app.bitweather.listeners.HorizantalWeatherPredictionListener;
import ralvavia.app.bitweather.listeners.RecyclerItemClickListener;
import ralvavia.app.bitweather.listeners.SetToolbarTitle;
import ralvavia.app.bitweather.listeners.StartActivityListener;
import ralvavia.app.bitweather.pojos.CustomViewPager;
import ralvavia.app.bitweather.pojos.ReturnedDataCurrentWeather;
import ralvavia.app.bitweather.pojos.ReturnedDataEarhquake;
import ralvavia.app.bitweather.pojos.ReturnedDataForcastFiveDays;
import ralvavia.app.bitweather.pojos.ReturnedDataNewsUpdate;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;
import ralvavia.app.bitweather.utils.FireBaseAnalyticsNameUtils;
import ralvavia.app.bitweather.utils.UtilityClass;
import ralvavia.app.bitweather.vollyserverapis.AppRequestListener;
import ralvavia.app.bitweather.vollyserverapis.BaseTask;
import ralvavia.app.bitweather.vollyserverapis.EarthQuakeServiceClass;
import ralvavia.app.bitweather.vollyserverapis.NewsUpdateServiceClass;
import ralvavia.app.bitweather.vollyserverapis.WeatherCurrentServiceClass;
import ralvavia.app.bitweather.vollyserverapis.WeatherForcastFiveDaysServiceClass;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the listener for all four server requests, for taps in the forecast day strip, for news
 * item clicks and for the news language switch, so each adapter and request reports back here and
 * the fragment fields stay the single source the rows are drawn from.
 */
public class NavigationDrawerFragment extends BaseFragment implements AppRequestListener, Constants, HorizantalWeatherPredictionListener,
 StartActivityListener,ChangeToHindiNewsIntefc,FireBaseAnalyticsNameUtils {

    /**
     * Log tag passed to UtilityClass.CommonLog and Log.d in this fragment.
     */
    public String TAG = "NavigationDrawerFragment";

    NavigationViewAdapter mNavigationViewAdapter;
    RecyclerView mRecyclerView;

    NavigationViewAdapter mAdapter;

    RecyclerView.LayoutManager mLayoutManager;

    ActionBarDrawerToggle mDrawerToggle;
    DrawerLayout mDrawerLayout;
    CharSequence mTitle;

    Toolbar toolbar;

    /**
     * String resource ids of the drawer items in display order; a drawer position p (1 to 4) maps
     * to index p - 1, because position 0 is the header.
     */
    List<Integer> tiltlesInDrawer;
    String nameOfLocation;
    RecyclerView picsRecyclerView;
    LinearLayoutManager llm,llmanager,llmanagerHorizontalWeatherPrediction
    ,llmanagerNews,llmanagerEarthQuake;
    WarningRecyclerAdapter warningRecyclerAdapter;
    EarthquakeRecyclerAdapter earthquakeRecyclerAdapter;
    HorizontalWeatherPredictionRecycleviewAdapter horizontalRecycleviewAdapterWeatherPrediction;
    CustomPagerAdapter customPagerAdapter;
    NewsRecyclerAdapter newsRecyclerAdapter;
    RelativeLayout relativeLayoutParentMainFragment;
    /**
     * Holders remembered from onBindViewHolder, so request callbacks and day taps can reach the
     * views of a row after it was bound; viewHolderTabLayout is the one read outside the adapter.
     */
    MainRecycleViewAdapter.ViewHolder viewHolderTabLayout
    ,viewHolderNews,viewHolderEarthquake,viewHolderSunMoonriseSet,viewHolderCurrentWeather;
    /**
     * Background of the whole screen, swapped to match the current weather when the current
     * weather row is bound.
     */
    ImageView imageViewBackground;
    ReturnedDataCurrentWeather returnedDataCurrentWeather;
    ReturnedDataForcastFiveDays returnedDataForcastFiveDays;
    ReturnedDataEarhquake returnedDataEarhquake;
    ReturnedDataNewsUpdate returnedDataNewsUpdate;

    /**
     * Forecast entries of the selected day that feed the four pager tabs; it is first filled for
     * the first forecast day and later replaced by the list of a tapped day.
     */
    List<ReturnedDataForcastFiveDays.FiveDayPredictionData> listOfFiveDayPredictionDataForTheFirstTime;
    private MainRecycleViewAdapter mainRecycleViewAdapter;

    public SetToolbarTitle setToolbarTitle;

    /**
     * Running total of rain values, reset at the start of each getRainPercentage call.
     */
    Float sumOfRain;

    List<ReturnedDataForcastFiveDays.FiveDayPredictionData> listOfFiveDayPredictionToGetRainAverage;
    /**
     * Rain total divided by 24, as computed in getRainPercentage.
     */
    Float percentageRin;


    /**
     * Most recent page fragments created by CustomPagerAdapter.getItem, kept so a day tap can
     * remove them from the child fragment manager before a new pager adapter is set.
     */
    FragmentTabViewPager fragmentviewPagerTemperature,fragmentviewPagerWind,fragmentviewPagerHumidity,fragmentviewPagerRain;
    String urlOfNewsToShow = "";

    /**
     * Position given to newInstance, read back from the arguments in onCreate.
     */
    Integer fragmentPositionOnAdapter;

    public  void setSetToolbarTitle(SetToolbarTitle setToolbarTitle){
        this.setToolbarTitle=setToolbarTitle;
    }

    /**
     * Puts the position and location name in the arguments bundle, which the framework keeps when
     * it recreates the fragment, so onCreate can read both back.
     */
    public static NavigationDrawerFragment newInstance(int position, String loctnNam){

        NavigationDrawerFragment fragment = new NavigationDrawerFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("navigation_drawer_fragment_position", position);
        bundle.putString("navigation_drawer_fragment_location_name", loctnNam);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; data
     * travels through the arguments bundle set in newInstance.
     */
    public NavigationDrawerFragment(){

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public static NavigationDrawerFragment getInstance(){
        return new NavigationDrawerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Empty data objects stand in until a response arrives, so the bind code can call their
        // getters, which return null lists, before any request has finished.
        if(returnedDataCurrentWeather==null){
            returnedDataCurrentWeather=new ReturnedDataCurrentWeather();
        }

        if(returnedDataForcastFiveDays==null){
            returnedDataForcastFiveDays=new ReturnedDataForcastFiveDays();
        }

        if(returnedDataEarhquake==null){
            returnedDataEarhquake=new ReturnedDataEarhquake();
        }

        if(returnedDataNewsUpdate==null){
            returnedDataNewsUpdate=new ReturnedDataNewsUpdate();
        }

        // Reads the arguments set by newInstance; the location name is later sent as the city
        // parameter of both weather requests and shown as the toolbar title.
        fragmentPositionOnAdapter = getArguments().getInt("navigation_drawer_fragment_position", 0);
        nameOfLocation = getArguments().getString("navigation_drawer_fragment_location_name");

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity is assigned here, after the fragment is attached, and setUp runs next because
        // it looks up the toolbar and drawer in fragmentView, which onCreateView has already
        // inflated.
        activity=getActivity();
        setUp();

        picsRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.id_main_recyclerView);

        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        picsRecyclerView.setLayoutManager(llm);


        UtilityClass.getRotation("07:00", "18:55");

        // The adapter is attached before any request is sent, so every callback can call
        // notifyDataSetChanged on a non-null adapter.
        mainRecycleViewAdapter = new MainRecycleViewAdapter();

        picsRecyclerView.setAdapter(mainRecycleViewAdapter);

        // Each request is skipped when its flag shows a response has already come in, so
        // onActivityCreated running again on the same instance reuses the stored data; a failed
        // request leaves its flag false and is sent again.
        if(!currentWeather){
            currentWeatherAPIcallForFirstView();
        }
        if (!weatherForecast) {
            weatherForcastAPIforFiveDays();
        }

        if(!news){
            newsUpdateAPIcall();
        }

        if(!earthquake){
            earthquakeAPIcall();
        }

    }

    // Set once a response has arrived, so each API is only requested once.
    boolean currentWeather;
    boolean weatherForecast;
    boolean news;
    boolean earthquake;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept in fragmentView, which setUp and onActivityCreated search for
        // the toolbar, drawer and main list.
        fragmentView = inflater.inflate(R.layout.fragment_holding_navigationmainview, container, false);
        relativeLayoutParentMainFragment=(RelativeLayout)fragmentView.findViewById(R.id.id_RelativeLayout_ParentMainFragment);
        imageViewBackground=(ImageView)fragmentView.findViewById(R.id.id_imageview_backgraoundFragmentMain);

        return fragmentView;
    }

    /**
     * Delegates to the adapter, which rebinds list positions 1 and 2.
     */
    public void updateGraph(){
        mainRecycleViewAdapter.updateGraph();
    }

    /**
     * Status codes for one request: 0 when data came (or nothing has answered yet), 1 when the
     * request failed, 2 when it answered with no data object.
     */
    static final int RESULT_COMING=0,RESULT_FAILED=1,RESULT_NO_DATA=2;

    /**
     * Status of current weather, news, earthquake and five-day forecast in that order; all start
     * at RESULT_COMING, so no message shows before an answer.
     */
    Integer RESULT_REQUEST_SERVER=0,RESULT_REQUEST_SERVER_NEWS=0,RESULT_REQUEST_SERVER_EARTHQUAKE=0,RESULT_REQUEST_SERVER_FORCASTFIVE=0;

    /**
     * Only logs the start of a request; the tag tells which of the four requests it is.
     */
    @Override
    public <T> void onRequestStarted(BaseTask<T> request) {
        if (request.getRequestTag().equalsIgnoreCase("id_weather_forcast_for_fivedays")) {
            UtilityClass.CommonLog(TAG, "request Started WEATHER_FORCAST_FOR_FIVEDAYS");
        } else if (request.getRequestTag().equalsIgnoreCase("id_weather_current")) {
            UtilityClass.CommonLog(TAG, "request Started WEATHER_CURRENT");
        }else if(request.getRequestTag().equalsIgnoreCase("id_earhquake")){
            UtilityClass.CommonLog(TAG, "request Started EARTHQUAKE");
        } else if(request.getRequestTag().equalsIgnoreCase("id_newsupdate")){
            UtilityClass.CommonLog(TAG, "request Started NEWSUPDATE");
        }
    }

    /**
     * Set to true once the matching request has ended, whether with data, with no data or with
     * failure; the bind code hides the row's progress overlay when its flag is true.
     */
    Boolean progressBarWeatherCurrrent=false,progressBarForcastFiveDays=false
            ,progressBarNewsUpdate=false,progressBarEarthQuake=false;

    /**
     * Branches on the request tag, casts the request to its service class and stores its data
     * object, then sets the finished flag and status code and rebinds the list; a null data object
     * gives RESULT_NO_DATA and the old data is kept.
     */
    @Override
    public <T> void onRequestCompleted(BaseTask<T> request) {
        if (request.getRequestTag().equalsIgnoreCase("id_weather_forcast_for_fivedays")) {

            // Marks the forecast as received so onActivityCreated does not send it again.
            weatherForecast=true;

            if (((WeatherForcastFiveDaysServiceClass) request).getDataObject() != null) {
                RESULT_REQUEST_SERVER_FORCASTFIVE=RESULT_COMING;
                returnedDataForcastFiveDays = ((WeatherForcastFiveDaysServiceClass) request).getDataObject();

                // The first forecast day starts checked so the day strip highlights it, matching
                // the pager that is built from that day's entries.
                if(returnedDataForcastFiveDays.getForcast_five()!=null && returnedDataForcastFiveDays.getForcast_five().size()>0){
                    returnedDataForcastFiveDays.getForcast_five().get(0).setIs_checked(true);
                }
                // This reads forcast_five entry 0, and leaves the first-day list empty when
                // forcast_five is null or empty.
                listOfForcastFirstTimeBarChart();

                progressBarForcastFiveDays=true;
                // Hides the tab row's spinner at once when that row has already been bound;
                // otherwise the flag set above hides it on the next bind.
                if( viewHolderTabLayout != null && viewHolderTabLayout.relativeLayoutHoldingProgressBarTabLayout != null){
                    viewHolderTabLayout.relativeLayoutHoldingProgressBarTabLayout.setVisibility(View.GONE);
                }

                // The pager is built here only when the tab row has a holder and the fragment is
                // attached, since getChildFragmentManager needs an attached fragment and the
                // holder's pager must exist.
                if (isOnBindViewHoiderFiveDayPredictionCalled && isAdded()) {

                    customPagerAdapter = new CustomPagerAdapter(getChildFragmentManager(), listOfFiveDayPredictionDataForTheFirstTime);

                    assert viewHolderTabLayout.viewPager != null;
                    // A limit of 3 keeps all four tab pages alive, the shown page plus three on
                    // either side, so switching tabs does not rebuild them.
                    viewHolderTabLayout.viewPager.setOffscreenPageLimit(3);
                    viewHolderTabLayout.viewPager.setAdapter(customPagerAdapter);

                    assert viewHolderTabLayout.tabLayout != null;
                    viewHolderTabLayout.tabLayout.setupWithViewPager(viewHolderTabLayout.viewPager);

                }
                // Rebinding the list lets the tab row redraw its status text and day strip and
                // build the pager from the new first-day list.
                mainRecycleViewAdapter.notifyDataSetChanged();
            } else {
                // No data object: the spinner is hidden and the tab row shows the no-data text on
                // rebind.
                progressBarForcastFiveDays=true;
                RESULT_REQUEST_SERVER_FORCASTFIVE=RESULT_NO_DATA;
                mainRecycleViewAdapter.notifyDataSetChanged();
                Log.e("WeatherForcastFiveDays","  returning null");
            }
        } else if (request.getRequestTag().equalsIgnoreCase("id_weather_current")) {

            // Marks current weather as received so it is not requested again on the next
            // onActivityCreated.
            currentWeather=true;

            // With data, the rebind sets the background image, icon, temperature, humidity, wind,
            // rain and the sunrise row from curr_weather entry 0.
            if (((WeatherCurrentServiceClass) request).getDataObject() != null) {
                RESULT_REQUEST_SERVER=RESULT_COMING;
                returnedDataCurrentWeather = ((WeatherCurrentServiceClass) request).getDataObject();

                progressBarWeatherCurrrent=true;

                mainRecycleViewAdapter.notifyDataSetChanged();
            } else {
                Log.e("WeatherCurrentRequest","  returning null");
                progressBarWeatherCurrrent=true;
                RESULT_REQUEST_SERVER=RESULT_NO_DATA;
                mainRecycleViewAdapter.notifyDataSetChanged();

            }
        } else if(request.getRequestTag().equalsIgnoreCase("id_earhquake")){

            // Marks earthquake updates as received; the earthquake row builds a new list adapter
            // from the stored data on rebind.
            earthquake=true;

            if (((EarthQuakeServiceClass) request).getDataObject() != null) {
                returnedDataEarhquake = ((EarthQuakeServiceClass) request).getDataObject();

                progressBarEarthQuake=true;

                RESULT_REQUEST_SERVER_EARTHQUAKE=RESULT_COMING;

                mainRecycleViewAdapter.notifyDataSetChanged();
            } else {

                progressBarEarthQuake=true;
                RESULT_REQUEST_SERVER_EARTHQUAKE=RESULT_NO_DATA;
                mainRecycleViewAdapter.notifyDataSetChanged();

                UtilityClass.CommonLog(TAG,"EarthQuakeServiceClass object returning null");

            }
        }else if(request.getRequestTag().equalsIgnoreCase("id_newsupdate")){

            // Marks news as received; the news row builds a new NewsRecyclerAdapter from the
            // stored data on rebind.
            news=true;

            if (((NewsUpdateServiceClass) request).getDataObject() != null) {

                returnedDataNewsUpdate = ((NewsUpdateServiceClass) request).getDataObject();

                progressBarNewsUpdate=true;

                RESULT_REQUEST_SERVER_NEWS=RESULT_COMING;

                mainRecycleViewAdapter.notifyDataSetChanged();

            } else {

                progressBarNewsUpdate=true;
                RESULT_REQUEST_SERVER_NEWS=RESULT_NO_DATA;
                mainRecycleViewAdapter.notifyDataSetChanged();

                UtilityClass.CommonLog(TAG,"NewsUpdateServiceClass object returning null");
            }

        }
    }

    /**
     * A failure sets RESULT_FAILED and the finished flag for that request and rebinds the list, so
     * the row swaps its spinner for the request-failed text; the received flags stay false, so the
     * next onActivityCreated sends the request again.
     */
    @Override
    public <T> void onRequestFailed(BaseTask<T> request) {

        if (request.getRequestTag().equalsIgnoreCase("id_weather_forcast_for_fivedays")) {
            RESULT_REQUEST_SERVER_FORCASTFIVE=RESULT_FAILED;
            progressBarForcastFiveDays=true;
            mainRecycleViewAdapter.notifyDataSetChanged();
            UtilityClass.CommonLog(TAG, "WEATHER_FORCAST_FOR_FIVEDAYS_TABLAYOUT request failed");
        } else if (request.getRequestTag().equalsIgnoreCase("id_weather_current")) {
            RESULT_REQUEST_SERVER=RESULT_FAILED;
            progressBarWeatherCurrrent=true;

            mainRecycleViewAdapter.notifyDataSetChanged();

            UtilityClass.CommonLog(TAG,"WEATHER_CURRENT request failed");
        } else if(request.getRequestTag().equalsIgnoreCase("id_earhquake")){

            UtilityClass.CommonLog(TAG,"EARTHQUAKE request failed");

            progressBarEarthQuake=true;
            RESULT_REQUEST_SERVER_EARTHQUAKE=RESULT_FAILED;
            // The adapter is checked before use here, so the callback has no effect on the list
            // when it comes before the adapter exists.
            if(mainRecycleViewAdapter!=null){
                mainRecycleViewAdapter.notifyDataSetChanged();
            }

        } else if(request.getRequestTag().equalsIgnoreCase("id_newsupdate")){

            RESULT_REQUEST_SERVER_NEWS=RESULT_FAILED;


            // Both values are checked before the flag is set and the list is rebound; the status
            // code above is set either way.
            if(progressBarNewsUpdate!=null && mainRecycleViewAdapter!=null){
                progressBarNewsUpdate=true;
                mainRecycleViewAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Called by the horizontal day strip with the tapped day's entry; collects the forecast
     * entries that share its week day, up to eight, because an entry is added only while the list
     * holds seven or fewer. Example: twelve matching entries give a list of the first eight.
     */
    @Override
    public void setHorizantalOnClickListenerData(ReturnedDataForcastFiveDays.FiveDayPredictionData fivDayPredData) {

        List<ReturnedDataForcastFiveDays.FiveDayPredictionData> listOfFiveDayPredictionData = new ArrayList<ReturnedDataForcastFiveDays.FiveDayPredictionData>();
        for (int i = 0; i < returnedDataForcastFiveDays.getForcast().size(); i++) {
            if (fivDayPredData.getWeek_day().equals(returnedDataForcastFiveDays.getForcast().get(i).getWeek_day())
                    && listOfFiveDayPredictionData.size() <= 7) {
                listOfFiveDayPredictionData.add(returnedDataForcastFiveDays.getForcast().get(i));
            }
        }

        // Before the forecast pager exists there are no page fragments to replace, so the tap does
        // nothing more and the collected list is dropped.
        if (customPagerAdapter == null) {
            return;
        } else {

            // The fragment manager given to the pager adapter, which is the child fragment
            // manager, since the tab pages are child fragments of this fragment.
            FragmentManager fm = customPagerAdapter.getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            fm.getFragments();
            // The old page fragments are removed only when the forecast list has entries, and the
            // removal is committed before the new adapter is set.
            if (returnedDataForcastFiveDays.getForcast().size() != 0) {

                for (int i = 0; i < 4; i++) {
                    switch (i) {
                        case 0:
                            transaction.remove(fragmentviewPagerHumidity);
                        case 1:
                            transaction.remove(fragmentviewPagerTemperature);
                        case 2:
                            transaction.remove(fragmentviewPagerWind);
                        case 3:
                            transaction.remove(fragmentviewPagerRain);
                            break;
                    }
                }
                transaction.commit();
            }

            // A new adapter with the tapped day's entries replaces the old one. getItem then
            // creates fresh page fragments for that day. The list is kept so a rebind of the row
            // shows the same day.
            listOfFiveDayPredictionDataForTheFirstTime = listOfFiveDayPredictionData;
            customPagerAdapter = new CustomPagerAdapter(getChildFragmentManager(), listOfFiveDayPredictionData);
            viewHolderTabLayout.viewPager.setAdapter(customPagerAdapter);
            // Swiping is turned off so tabs change only through the TabLayout.
            viewHolderTabLayout.viewPager.setPagingEnabled(false);
            viewHolderTabLayout.tabLayout.setupWithViewPager(viewHolderTabLayout.viewPager);

        }

    }

    /**
     * Opens a tapped news item in NewsWebViewActivity, passing its link as an extra;
     * overridePendingTransition is called right after startActivity so the new screen slides in
     * from the right.
     */
    @Override
    public void startActivityMethod(ReturnedDataNewsUpdate.NewsContent newsContent) {
        Intent myIntent = new Intent(getActivity(), NewsWebViewActivity.class);
        myIntent.putExtra("link_news_inwebview", newsContent.getLink());
        startActivity(myIntent);
        getActivity().overridePendingTransition(R.anim.slide_in_rightanim, R.anim.no_slidinganim);
    }

    /**
     * Switches the current news adapter to Hindi and redraws it; relies on the news row having
     * been bound once, since that bind creates newsRecyclerAdapter.
     */
    @Override
    public void changeToHindiNewsBoolTrue(boolean trueS) {
        newsRecyclerAdapter.setToHindiBooleanTrue(true);
        newsRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Switches the current news adapter back to English and redraws it, under the same need for a
     * bound news row.
     */
    @Override
    public void changeToEnglishNewsFalse(boolean falseS) {
        newsRecyclerAdapter.setToEnglishBooleanFalse(false);
        newsRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the five-day forecast request for the current location; the answer comes back to
     * onRequestCompleted or onRequestFailed with the five-day tag, because this fragment is passed
     * as the listener.
     */
    public void weatherForcastAPIforFiveDays(){
        // The location name from the arguments is encoded, as names may hold spaces.
        String url = UtilityClass.baseUrlBitWeather + "/weather-forecast/?city=" + Uri.encode(nameOfLocation) ;
        AllUser.getInstance().getUserFiveDaysWeatherForcast(url, this, getActivity());
    }

    /**
     * Sends the current weather request for the location, with the city name encoded as a query
     * value and this fragment as listener.
     */
    public void currentWeatherAPIcallForFirstView(){
        String url = UtilityClass.baseUrlBitWeather + "/current-weather/?city=" + Uri.encode(nameOfLocation) ;
        AllUser.getInstance().getCurrentWeather(url, this,getActivity());
    }

    /**
     * Sends the earthquake updates request; it does not depend on the location.
     */
    public void earthquakeAPIcall(){
        String url = UtilityClass.baseUrlBitWeather + "/earthquake-updates" ;
        AllUser.getInstance().getEarthQuake(url, this,getActivity());
    }

    /**
     * Sends the news updates request; it does not depend on the location.
     */
    public void newsUpdateAPIcall(){
        String url = UtilityClass.baseUrlBitWeather + "/news-updates" ;
        AllUser.getInstance().getNewsUpdate(url, this, getActivity());
    }


    /**
     * Rebuilds the first-day list from scratch: it takes the week day of forcast_five entry 0 and
     * collects forecast entries with the same week day, at most eight. If forcast, or
     * forcast_five, is missing, the list stays empty and no pager is built.
     */
    public void listOfForcastFirstTimeBarChart(){

        listOfFiveDayPredictionDataForTheFirstTime = new ArrayList<ReturnedDataForcastFiveDays.FiveDayPredictionData>();
        if (returnedDataForcastFiveDays.getForcast() != null && returnedDataForcastFiveDays.getForcast_five() != null
                && !returnedDataForcastFiveDays.getForcast_five().isEmpty()) {
            for (int i = 0; i < returnedDataForcastFiveDays.getForcast().size(); i++) {
                if (returnedDataForcastFiveDays.getForcast_five().get(0).getWeek_day().equals(returnedDataForcastFiveDays.getForcast().get(i).getWeek_day())
                        && listOfFiveDayPredictionDataForTheFirstTime.size() <= 7) {
                    listOfFiveDayPredictionDataForTheFirstTime.add(returnedDataForcastFiveDays.getForcast().get(i));
                }
            }
        }

    }

    // Main list: current weather, forecast tabs, sunrise/sunset, news and earthquakes
    class MainRecycleViewAdapter extends RecyclerView.Adapter<MainRecycleViewAdapter.ViewHolder> {
        /**
         * View type codes: getItemViewType maps each list position to one of them, the ViewHolder
         * stores it in holderid, and onBindViewHolder branches on holderid.
         */
        private static final int TYPE_ITEM = 1,TYPE_VIEWPAGER_TABLAYOUT=0,TYPE_SEPARATOR=1,TYPE_WARNING=2,TYPE_NEWS=3,TYPE_WEATHER_RESULTS_CURRENT=4,
                TYPE_EARTHQUAKE_RESULTS=5,TYPE_SUNRISE_SET=6;

        /**
         * Passes the constants as adapter positions, so list positions 1 and 2, the forecast tab
         * row and the first separator, are rebound.
         */
        public void updateGraph(){
            notifyItemChanged(TYPE_ITEM);
            notifyItemChanged(TYPE_WARNING);
        }

        /**
         * Inflates the layout that fits the view type and builds a holder that looks up only that
         * layout's views; an unknown type returns null.
         */
        @Override
        public MainRecycleViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            MainRecycleViewAdapter.ViewHolder vh = null;
            if(viewType == TYPE_WEATHER_RESULTS_CURRENT){
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_showing_currentweathreslt, parent, false);
                vh = new MainRecycleViewAdapter.ViewHolder(v,viewType);
            }else if(viewType==TYPE_VIEWPAGER_TABLAYOUT){
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_viewpager_tab, parent, false);
                vh = new MainRecycleViewAdapter.ViewHolder(v,viewType);
            }else if(viewType==TYPE_SEPARATOR){
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_separator, parent, false);
                vh = new MainRecycleViewAdapter.ViewHolder(v,viewType);
            }else if(viewType==TYPE_WARNING){
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_warning_webview, parent, false);
                vh = new MainRecycleViewAdapter.ViewHolder(v,viewType);
            } else if(viewType==TYPE_NEWS){
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_mainview, parent, false);
                vh = new MainRecycleViewAdapter.ViewHolder(v,viewType);
            } else if(viewType == TYPE_EARTHQUAKE_RESULTS){
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_earthquake_mainview, parent, false);
                vh = new MainRecycleViewAdapter.ViewHolder(v,viewType);
            }else if(viewType == TYPE_SUNRISE_SET){
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sunrise_setmain, parent, false);
                vh = new MainRecycleViewAdapter.ViewHolder(v,viewType);
            }

            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            if(holder.holderid == TYPE_WEATHER_RESULTS_CURRENT){
                // The holder is kept so its views can be reached after binding.
                viewHolderCurrentWeather=holder;

                // The field starts at RESULT_COMING, so the message stays hidden until a request
                // has failed or returned nothing.
                switch (RESULT_REQUEST_SERVER){
                    case RESULT_COMING:
                        holder.textViewResultCurrentWeather.setVisibility(View.GONE);
                        break;
                    case RESULT_FAILED:
                        holder.textViewResultCurrentWeather.setVisibility(View.VISIBLE);
                        holder.textViewResultCurrentWeather.setText(R.string.request_failed);
                        break;
                    case RESULT_NO_DATA:
                        holder.textViewResultCurrentWeather.setVisibility(View.VISIBLE);
                        holder.textViewResultCurrentWeather.setText(R.string.no_data);
                        break;
                }

                // The progress overlay stays visible until the current weather request has ended
                // in any way.
                if(progressBarWeatherCurrrent){
                    holder.relativeLayoutHoldingProgressBarCurrentWeather.setVisibility(View.GONE);
                } else {
                    holder.relativeLayoutHoldingProgressBarCurrentWeather.setVisibility(View.VISIBLE);
                }

                // Weather values are drawn only once a response has filled curr_weather; they come
                // from entry 0, so a response is expected to hold at least one entry.
                if(returnedDataCurrentWeather.getCurr_weather()!=null){
                    BitWeatherApplicationClass.getWindowWith();
                    BitWeatherApplicationClass.getWindowHeight();

                    UtilityClass.getImageAgainstWeatherForBackground(returnedDataCurrentWeather.getCurr_weather().get(0).getWeather_main());

                    // The screen background and the row icon both come from weather_main, through
                    // two different image lookups.
                    imageViewBackground.setImageResource(UtilityClass.getImageAgainstWeatherForBackground(returnedDataCurrentWeather.getCurr_weather().get(0).getWeather_main()));

                    holder.imageViewWeatherIdentifing.setImageResource(UtilityClass.getImageAgainstWeather(returnedDataCurrentWeather.getCurr_weather().get(0).getWeather_main()));

                    // Builds the temperature text by appending the degree string. Example: a
                    // current_temp of 31 gives "31 " followed by the degree string.
                    String currentTemp=returnedDataCurrentWeather.getCurr_weather().get(0).getCurrent_temp()+" "+getResources().getString(R.string.degree_celsius);
                    holder.textViewCurrentTemp.setText(currentTemp);

                    holder.textViewCurrentTimeDay.setText(UtilityClass.getStringResrsFullForHindiOrEnglish(returnedDataCurrentWeather.getCurr_weather().get(0).getDate()));

                    // The description is looked up as a string resource in Hindi or English and
                    // placed after a comma next to the date text.
                    holder.textViewWeatherDes.setText(", "+getResources().getString(UtilityClass.getWetherDesInHindiEnglish(returnedDataCurrentWeather.getCurr_weather().get(0).getWeather_desc())));

                    String humidity=returnedDataCurrentWeather.getCurr_weather().get(0).getHumidity()+" %";
                    holder.textViewHumidity.setText(humidity);

                    String windSpeed=returnedDataCurrentWeather.getCurr_weather().get(0).getWind_speed()+" mph";
                    holder.textViewWind.setText(windSpeed);

                    // The rain value needs the forecast list, because getRainPercentage averages
                    // forecast entries of today's week day; without it a fixed zero text is shown.
                    if(returnedDataForcastFiveDays!=null && returnedDataForcastFiveDays.getForcast()!=null){
                        holder.textViewRain.setText(getRainPercentage());
                    } else {
                        holder.textViewRain.setText("0.0 mm/h");
                    }

                }

            }

            // Binding the tab row also sets isOnBindViewHoiderFiveDayPredictionCalled, which lets
            // a later forecast response build the pager directly.
            if (holder.holderid == TYPE_VIEWPAGER_TABLAYOUT) {
                viewHolderTabLayout = holder;
                isOnBindViewHoiderFiveDayPredictionCalled = true;


                switch (RESULT_REQUEST_SERVER_FORCASTFIVE){
                    case RESULT_COMING:
                        holder.textViewResultForcastFiveDays.setVisibility(View.GONE);
                        break;
                    case RESULT_FAILED:
                        holder.textViewResultForcastFiveDays.setVisibility(View.VISIBLE);
                        holder.textViewResultForcastFiveDays.setText(R.string.request_failed);
                        break;
                    case RESULT_NO_DATA:
                        holder.textViewResultForcastFiveDays.setVisibility(View.VISIBLE);
                        holder.textViewResultForcastFiveDays.setText(R.string.no_data);
                        break;
                }

                if(progressBarForcastFiveDays){
                    holder.relativeLayoutHoldingProgressBarTabLayout.setVisibility(View.GONE);
                } else {
                    holder.relativeLayoutHoldingProgressBarTabLayout.setVisibility(View.VISIBLE);
                }

                // A new layout manager and day-strip adapter are created on each bind, with this
                // fragment as the tap listener, so the strip shows the current forecast data and
                // check marks.
                llmanagerHorizontalWeatherPrediction = new LinearLayoutManager(getActivity());
                llmanagerHorizontalWeatherPrediction.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.horizontalRecycleViewWeatherPrediction.setLayoutManager(llmanagerHorizontalWeatherPrediction);

                horizontalRecycleviewAdapterWeatherPrediction = new HorizontalWeatherPredictionRecycleviewAdapter(returnedDataForcastFiveDays);
                horizontalRecycleviewAdapterWeatherPrediction.setHorizantalWeatherPredictionListener(NavigationDrawerFragment.this);
                holder.horizontalRecycleViewWeatherPrediction.setAdapter(horizontalRecycleviewAdapterWeatherPrediction);

                // The first day is marked only until a pager has been built, so a later rebind keeps
                // the day the user chose.
                if (customPagerAdapter == null && returnedDataForcastFiveDays.getForcast_five() != null && returnedDataForcastFiveDays.getForcast_five().size()>0)  {
                    returnedDataForcastFiveDays.getForcast_five().get(0).setIs_checked(true);

                    horizontalRecycleviewAdapterWeatherPrediction.unCheckAllOther();
                    horizontalRecycleviewAdapterWeatherPrediction.notifyDataSetChanged();
                }
                // A pager is built only once the list of the selected day (the first day until
                // another is tapped) has entries. Before the forecast arrives the pager keeps
                // whatever adapter it had.
                if (listOfFiveDayPredictionDataForTheFirstTime != null && listOfFiveDayPredictionDataForTheFirstTime.size() > 0) {
                    customPagerAdapter = new CustomPagerAdapter(getChildFragmentManager(), listOfFiveDayPredictionDataForTheFirstTime);
                    assert holder.viewPager != null;
                    holder.viewPager.setOffscreenPageLimit(3);
                    holder.viewPager.setAdapter(customPagerAdapter);
                    holder.viewPager.setPagingEnabled(false);

                    assert holder.tabLayout != null;
                    holder.tabLayout.setupWithViewPager(holder.viewPager);
                }
            }
            if (holder.holderid == TYPE_SEPARATOR) {

            }
            // Loads a page in a WebView with JavaScript on, and shows a spinner that
            // MyWebViewClient hides when the page finishes.
            if (holder.holderid == TYPE_WARNING) {

                urlOfNewsToShow = "http://www.imd.gov.in/pages/allindiawxwarningbulletin.php";

                holder.webViewWarnng.setWebViewClient(new MyWebViewClient(holder));
                holder.webViewWarnng.getSettings().setJavaScriptEnabled(true);
                holder.webViewWarnng.loadUrl(urlOfNewsToShow);

                holder.relativeLayoutHoldingProgressBar.setVisibility(View.VISIBLE);

            }

            // The news row redraws its spinner and status text from the news flag and status code,
            // then gets a new list adapter over the stored news data.
            if (holder.holderid == TYPE_NEWS) {

                if(progressBarNewsUpdate){
                    holder.relativeLayoutHoldingProgressBarNews.setVisibility(View.GONE);
                } else {
                    holder.relativeLayoutHoldingProgressBarNews.setVisibility(View.VISIBLE);
                }

                switch (RESULT_REQUEST_SERVER_NEWS){
                    case RESULT_COMING:
                        holder.textViewNewsResultRequestNews.setVisibility(View.GONE);
                        break;
                    case RESULT_FAILED:
                        holder.textViewNewsResultRequestNews.setVisibility(View.VISIBLE);
                        holder.textViewNewsResultRequestNews.setText(R.string.request_failed);
                        break;
                    case RESULT_NO_DATA:
                        holder.textViewNewsResultRequestNews.setVisibility(View.VISIBLE);
                        holder.textViewNewsResultRequestNews.setText(R.string.no_data);
                        break;
                }

                llmanagerNews = new LinearLayoutManager(getActivity());
                llmanagerNews.setOrientation(LinearLayoutManager.VERTICAL);
                holder.newsRecyclerView.setLayoutManager(llmanagerNews);

                // The field points to the newest adapter, so the Hindi and English switches act on
                // the list that is on screen.
                newsRecyclerAdapter = new NewsRecyclerAdapter(returnedDataNewsUpdate);
                newsRecyclerAdapter.setStartActivityListener(NavigationDrawerFragment.this);
                holder.newsRecyclerView.setAdapter(newsRecyclerAdapter);


            }

            // The earthquake row follows the same pattern as news: spinner, status text, then a
            // new list adapter over the stored earthquake data.
            if(holder.holderid == TYPE_EARTHQUAKE_RESULTS){

                if(progressBarEarthQuake){
                    holder.relativeLayoutHoldingProgressBarEarthQuake.setVisibility(View.GONE);
                } else {
                    holder.relativeLayoutHoldingProgressBarEarthQuake.setVisibility(View.VISIBLE);
                }

                switch (RESULT_REQUEST_SERVER_EARTHQUAKE){
                    case RESULT_COMING:
                        holder.textViewResultEarthquakeRequest.setVisibility(View.GONE);
                        break;
                    case RESULT_FAILED:
                        holder.textViewResultEarthquakeRequest.setVisibility(View.VISIBLE);
                        holder.textViewResultEarthquakeRequest.setText(R.string.request_failed);
                        break;
                    case RESULT_NO_DATA:
                        holder.textViewResultEarthquakeRequest.setVisibility(View.VISIBLE);
                        holder.textViewResultEarthquakeRequest.setText(R.string.no_data);
                        break;
                }

                llmanagerEarthQuake = new LinearLayoutManager(getActivity());
                llmanagerEarthQuake.setOrientation(LinearLayoutManager.VERTICAL);
                holder.earthQuakeRecyclerView.setLayoutManager(llmanagerEarthQuake);

                earthquakeRecyclerAdapter = new EarthquakeRecyclerAdapter(returnedDataEarhquake);
                holder.earthQuakeRecyclerView.setAdapter(earthquakeRecyclerAdapter);

            }

            if(holder.holderid == TYPE_SUNRISE_SET){

                // Sun and moon times come from curr_weather entry 0; before current weather
                // arrives the text views keep their layout content.
                if(returnedDataCurrentWeather.getCurr_weather()!=null){
                    holder.textViewSunrise.setText(returnedDataCurrentWeather.getCurr_weather().get(0).getSunrise());
                    holder.textViewSunset.setText(returnedDataCurrentWeather.getCurr_weather().get(0).getSunset());
                    holder.textViewMoonrise.setText(returnedDataCurrentWeather.getCurr_weather().get(0).getMoonrise());
                    holder.textViewMoonset.setText(returnedDataCurrentWeather.getCurr_weather().get(0).getMoonset());
                }

            }

        }

        /**
         * The list has eight fixed rows, and getItemViewType gives each one a type.
         */
        @Override
        public int getItemCount() {
            return 8;
        }

        /**
         * Fixed layout: current weather, forecast tabs, separator, sun and moon times, separator,
         * news, separator, earthquakes; any other position falls back to type 0.
         */
        @Override
        public int getItemViewType(int position) {
            switch (position) {
                case 0:
                    return TYPE_WEATHER_RESULTS_CURRENT;
                case 1:
                    return TYPE_VIEWPAGER_TABLAYOUT;
                case 2:
                    return TYPE_SEPARATOR;
                case 3:
                    return TYPE_SUNRISE_SET;
                case 4:
                    return TYPE_SEPARATOR;
                case 5:
                    return TYPE_NEWS;
                case 6:
                    return TYPE_SEPARATOR;
                case 7:
                    return TYPE_EARTHQUAKE_RESULTS;
            }
            return 0;
        }

        /**
         * Holds the views of one row type; the constructor looks up only the views of that type's
         * layout, so the fields of other types stay null.
         */
        public  class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * The view type this holder was built for, read by onBindViewHolder to choose the
             * branch.
             */
            int holderid;
            LinearLayout sunriseSunsetHoldingLinLayout;
            TextView textViewSunrise,textViewSunset,textViewMoonrise,textViewMoonset;
            TextView textViewNewsResultRequestNews;
            RecyclerView horizontalRecycleViewWeatherPrediction;
            RecyclerView warningRecyclerView,newsRecyclerView,earthQuakeRecyclerView;
            CustomViewPager viewPager;
            TabLayout tabLayout;

            RelativeLayout relativeLayoutHoldingProgressBarTabLayout,relativeLayoutHoldingProgressBarNews,relativeLayoutHoldingProgressBarEarthQuake;

            WebView webViewWarnng;
            RelativeLayout relativeLayoutHoldingProgressBar;
            TextView textViewResultCurrentWeather,textViewResultForcastFiveDays,textViewResultEarthquakeRequest;
            RelativeLayout relativeLayoutHoldingProgressBarCurrentWeather;
            ImageView imageViewWeatherIdentifing;
            TextView textViewCurrentTemp,textViewCurrentTimeDay,textViewWeatherDes,textViewHumidity
                    ,textViewWind,textViewRain;


            /**
             * Each branch matches one layout inflated in onCreateViewHolder, so view ids are found
             * in the layout that holds them.
             */
            public ViewHolder(View itemView, int ViewType) {
                super(itemView);

                if (ViewType == TYPE_WEATHER_RESULTS_CURRENT) {
                    relativeLayoutHoldingProgressBarCurrentWeather=(RelativeLayout) itemView.findViewById(R.id.id_relativeLayout_containing_progrsbar_CurrentWeather);

                     imageViewWeatherIdentifing=
                        (ImageView)itemView.findViewById(R.id.id_imageView_weatherIdentifying);
                     textViewCurrentTemp=
                        (TextView)itemView.findViewById(R.id.id_textView_CurrentTemp);
                     textViewCurrentTimeDay=
                        (TextView)itemView.findViewById(R.id.id_textview_time_and_day);
                     textViewWeatherDes=
                        (TextView)itemView.findViewById(R.id.id_textview_weatherDesc);
                     textViewHumidity=
                        (TextView)itemView.findViewById(R.id.id_humidityt_value);
                     textViewWind=
                        (TextView)itemView.findViewById(R.id.id_wind_value);
                     textViewRain=
                        (TextView)itemView.findViewById(R.id.id_rain_value);

                    textViewResultCurrentWeather= (TextView)itemView.findViewById(R.id.id_textView_CurrentWeather);

                    holderid = TYPE_WEATHER_RESULTS_CURRENT;

                }

                if (ViewType == TYPE_VIEWPAGER_TABLAYOUT) {

                     relativeLayoutHoldingProgressBarTabLayout=(RelativeLayout)itemView .findViewById(R.id.id_relativeLayout_containing_progressbar_TabLayout);

                     horizontalRecycleViewWeatherPrediction=(RecyclerView)itemView
                            .findViewById(R.id.id_recyclerView_weathe_horizontal);

                     viewPager = (CustomViewPager) itemView
                            .findViewById(R.id.id_viewPager);
                     tabLayout= (TabLayout) itemView
                            .findViewById(R.id.id_tabLayout);

                     textViewResultForcastFiveDays= (TextView)itemView.findViewById(R.id.id_textView_ForcastFive);

                    holderid = TYPE_VIEWPAGER_TABLAYOUT;
                }

                if (ViewType == TYPE_SEPARATOR) {
                    holderid = TYPE_SEPARATOR;
                }

                if (ViewType == TYPE_WARNING) {
                    webViewWarnng=(WebView)itemView.findViewById(R.id.id_webView_warning);
                    relativeLayoutHoldingProgressBar=(RelativeLayout)itemView .findViewById(R.id.id_relativeLayout_containing_progressbar_WebView);

                    holderid = TYPE_WARNING;
                }

                if(ViewType == TYPE_NEWS){

                    relativeLayoutHoldingProgressBarNews=(RelativeLayout)itemView .findViewById(R.id.id_relativeLayout_containing_progressbar_News);
                    newsRecyclerView=(RecyclerView)itemView.findViewById(R.id.id_recyclerView_news);

                    textViewNewsResultRequestNews= (TextView)itemView.findViewById(R.id.id_textView_NewsRequestFailed);


                    holderid = TYPE_NEWS;
                }

                if(ViewType == TYPE_EARTHQUAKE_RESULTS){

                    relativeLayoutHoldingProgressBarEarthQuake=(RelativeLayout)itemView .findViewById(R.id.id_relativeLayout_containing_progressbar_EarthQuake);
                    earthQuakeRecyclerView = (RecyclerView)itemView.findViewById(R.id.id_recyclerView_earthquake);

                    textViewResultEarthquakeRequest= (TextView)itemView.findViewById(R.id.id_textView_EarthquakeRequestFailed);


                    holderid = TYPE_EARTHQUAKE_RESULTS;

                }
                if (ViewType == TYPE_SUNRISE_SET) {

                    sunriseSunsetHoldingLinLayout =
                            (LinearLayout)itemView.findViewById(R.id.id_linearLayout_SunriseNset);

                    textViewSunrise= (TextView)itemView.findViewById(R.id.id_sunrise_textview);
                    textViewSunset= (TextView)itemView.findViewById(R.id.id_sunSet_textview);
                    textViewMoonrise= (TextView)itemView.findViewById(R.id.id_moonrise_textview);
                    textViewMoonset= (TextView)itemView.findViewById(R.id.id_moonSet_textview);

                    holderid = TYPE_SUNRISE_SET;

                }


            }
        }
    }

    // Pages of the forecast tab layout: temperature, wind, humidity and rain
    class CustomPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Kept so setHorizantalOnClickListenerData can remove the old page fragments through the
         * same manager.
         */
        FragmentManager fragMan;
        /**
         * Entries of the selected day, given to every page this adapter creates.
         */
        List<ReturnedDataForcastFiveDays.FiveDayPredictionData> insideListOfFiveDayPredictionData;

        /**
         * Tab icons in tab order: temperature, wind, humidity, precipitation; getTabView reads
         * them by tab position.
         */
        List<Integer> imagesTab=Arrays.asList(R.drawable.image_tab_tamp,R.drawable.image_tab_wind,R.drawable.image_tab_humidity,R.drawable.image_tab_precipitation);

        public CustomPagerAdapter(FragmentManager fm, List<ReturnedDataForcastFiveDays.FiveDayPredictionData> listOfFiveDayPredictionData) {
            super(fm);
            insideListOfFiveDayPredictionData=listOfFiveDayPredictionData;
            this.fragMan = fm;
        }

        public FragmentManager getFragmentManager() {
            return fragMan;
        }

        /**
         * Each call makes a new FragmentTabViewPager for that tab, gives it the selected day's
         * entries and a kind string, and stores it in the matching fragment field so a day tap can
         * remove it; positions above 3 give another rain page.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    Log.d("CustomPagerAdapter", "" + position);
                    fragmentviewPagerTemperature = FragmentTabViewPager.newInstance();
                    fragmentviewPagerTemperature.setData(insideListOfFiveDayPredictionData, "temperature");
                    return fragmentviewPagerTemperature;

                case 1:
                    Log.d("CustomPagerAdapter", "" + position);
                    fragmentviewPagerWind = FragmentTabViewPager.newInstance();
                    fragmentviewPagerWind.setData(insideListOfFiveDayPredictionData, "wind");
                    return fragmentviewPagerWind;

                case 2:
                    Log.d("CustomPagerAdapter", "" + position);
                    fragmentviewPagerHumidity = FragmentTabViewPager.newInstance();
                    fragmentviewPagerHumidity.setData(insideListOfFiveDayPredictionData, "humidity");
                    return fragmentviewPagerHumidity;

                case 3:
                    Log.d("CustomPagerAdapter", "" + position);
                    fragmentviewPagerRain = new FragmentTabViewPager();
                    fragmentviewPagerRain.setData(insideListOfFiveDayPredictionData, "rain");
                    return fragmentviewPagerRain;
                default:
                    Log.d("CustomPagerAdapter", "" + position);
                    fragmentviewPagerRain = new FragmentTabViewPager();
                    fragmentviewPagerRain.setData(insideListOfFiveDayPredictionData, "rain");
                    return fragmentviewPagerRain;
            }
        }

        /**
         * Returning null means the pager saves no page state, and restoreState does nothing, so
         * pages are built again through getItem.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * Four tabs: temperature, wind, humidity and rain.
         */
        @Override
        public int getCount() {
            return 4;
        }

        /**
         * Tab titles come from string resources, matching the page order of getItem; other
         * positions get an empty title.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getResources().getString(R.string.temperature);
                case 1:
                    return getResources().getString(R.string.wind);
                case 2:
                    return getResources().getString(R.string.humidity);
                case 3:
                    return getResources().getString(R.string.rain);
                default:
                    return "";
            }
        }

        /**
         * Inflates a tab view showing the icon for the tab; the position must be from 0 to 3, the
         * size of imagesTab.
         */
        public View getTabView(int position) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.tab_background_layout, null);
            ImageView img = (ImageView) v.findViewById(R.id.id_image_back_tablayout);
            img.setImageResource(imagesTab.get(position));
            return v;
        }

    }

    /**
     * Set when the forecast tab row is first bound; the five-day response then builds the pager at
     * once instead of waiting for a rebind.
     */
    Boolean isOnBindViewHoiderFiveDayPredictionCalled = false;


    /**
     * Averages today's rain: it takes the short weekday form of the current weather date, adds the
     * rain values of forecast entries with that week day (at most eight, since counting stops
     * after count reaches 8), and divides the total by 24. It reads curr_weather entry 0, so
     * current weather must have arrived.
     */
    public String getRainPercentage() {

        Integer count = 0;
        sumOfRain = Float.parseFloat("0.00");
        String dateName = UtilityClass.getShortFormOfDateName(returnedDataCurrentWeather.getCurr_weather().get(0).getDate());
        for (int i = 0; i < returnedDataForcastFiveDays.getForcast().size(); i++) {
            if (returnedDataForcastFiveDays.getForcast().get(i).getWeek_day().equals(dateName) && count <= 7) {
                count += 1;
                // Entries without a rain value add nothing, but still count toward the limit of
                // eight.
                if (returnedDataForcastFiveDays.getForcast().get(i).getRain() != null) {
                    sumOfRain = sumOfRain + Float.parseFloat(returnedDataForcastFiveDays.getForcast().get(i).getRain());
                }
            }
        }


        // Example: rain values 1.0, 0.5 and 1.5 give a total of 3.0, and 3.0 / 24 = 0.125.
        percentageRin = sumOfRain / 24;
        // BigDecimal of the float's string gives plain notation without an exponent, so the
        // four-character cut below works on digits.
        String returnRainValue = new BigDecimal(Float.toString(percentageRin)).toPlainString();
        // The text is cut to four characters. Example: 0.125 becomes "0.12 mmph", while 0.0 stays
        // "0.0 mmph".
        if (returnRainValue.length() >= 4) {
            return returnRainValue.substring(0, 4) + " mmph";
        } else {
            return returnRainValue + " mmph";
        }

    }

    /**
     * Callback type with one method that takes a clicked position.
     */
    public interface OnCustomCLickListener {
        public void onClick(int position);
    }

    /**
     * Keeps the WebView's page loads inside the view and hides the row's spinner when a page
     * finishes, using the holder given at construction.
     */
    private class MyWebViewClient extends WebViewClient {

        MainRecycleViewAdapter.ViewHolder mViewHolder;

        public MyWebViewClient(MainRecycleViewAdapter.ViewHolder vwHolder) {
            this.mViewHolder= vwHolder;
        }

        /**
         * Loads every followed link in this same WebView; returning true tells the WebView the
         * load was handled here.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
        /**
         * Hides the spinner of the holder this client was made for, once the page has loaded.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            mViewHolder.relativeLayoutHoldingProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the toolbar, drawer list and drawer toggle inside fragmentView; it must run after
     * onCreateView, and the toolbar title shows the location name.
     */
    public void setUp() {

        toolbar = (Toolbar) fragmentView.findViewById(R.id.tool_bar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(nameOfLocation);


        // Four drawer items in display order; onNavigationDrawerItemSelected switches on these
        // ids.
        tiltlesInDrawer = Arrays.asList(R.string.addlocation, R.string.edit_location, R.string.settings,  R.string.feed_back);

        mRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.navigation_drawer);

        mDrawerLayout = (DrawerLayout) fragmentView.findViewById(R.id.drawer_layout);
        // The drawer list adapter gets the titles, the application context, the drawer layout and
        // the activity.
        mAdapter = new NavigationViewAdapter(tiltlesInDrawer, BitWeatherApplicationClass.getContext(),mDrawerLayout,getActivity());
        mRecyclerView.setAdapter(mAdapter);

        mLayoutManager = new LinearLayoutManager(BitWeatherApplicationClass.getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The toggle ties the drawer to the toolbar's navigation icon; on open and close it saves
        // the state and asks the activity to update its view pager.
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                Log.d(TAG, "onDrawerOpened");

                // Saves false when the drawer opens; commit writes at once, so the value is stored
                // before enbleDisableViewPager runs.
                BitWeatherApplicationClass.getNavigationDrawerIdentifyingSharedPreference().edit().putBoolean("open_or_close_nd",false).commit();
                NavigationDrawerActivity.enbleDisableViewPager();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                Log.d(TAG, "onDrawerClosed");

                // Saves true when the drawer closes, again with commit before the activity call.
                BitWeatherApplicationClass.getNavigationDrawerIdentifyingSharedPreference().edit().putBoolean("open_or_close_nd",true).commit();
                NavigationDrawerActivity.enbleDisableViewPager();
            }

        };


        // Taps on drawer rows go through RecyclerItemClickListener; the header at position 0 is
        // ignored.
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(BitWeatherApplicationClass.getContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        Log.d(TAG, "view clicked : " + view.getTag() + ", position: " + position);

                        // Position 0 is the drawer header; the others map to tiltlesInDrawer
                        if (position != 0) {
                            // Only positions 1 to tiltlesInDrawer.size() are items. Example:
                            // position 3 selects index 2, the settings item; the drawer then
                            // closes if it is visible.
                            if (position <= tiltlesInDrawer.size()) {
                                onNavigationDrawerItemSelected(position);
                                if (mDrawerLayout.isDrawerVisible(Gravity.START)) {
                                    mDrawerLayout.closeDrawer(Gravity.START);
                                }
                            }
                        }

                }
        }));

        // The toggle becomes the drawer listener, so its open and close callbacks above run.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // syncState is posted so it runs after the drawer layout has been laid out, and the toggle
        // icon then matches the drawer's open or closed state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }


    /**
     * Maps a drawer position to its title id (position minus one as index), logs a click event
     * with the button name, then opens the screen that item stands for.
     */
    protected void onNavigationDrawerItemSelected(int position) {
        switch (tiltlesInDrawer.get(position-1)) {

            // Add location opens AddLocationActivity with a marker extra.
            case R.string.addlocation:

                Bundle bundle_addLocation = UtilityClass.getBundle();
                bundle_addLocation.putString("event", "click");
                bundle_addLocation.putString("button", "add_location_navigation_drawer");
                UtilityClass.logEventFirebse("navigation_drawer", bundle_addLocation);

                Intent addLocationIntent = new Intent(getActivity(), AddLocationActivity.class);
                addLocationIntent.putExtra("add_location_from_navigation_drawer", "add_location_from_navigation_drawer");
                // Started through the activity, so the result with this request code goes to the
                // activity's onActivityResult.
                getActivity().startActivityForResult(addLocationIntent, Constants.ADD_LOCATION_FOR_RESULT_ACTIVITY);
                break;

            case R.string.edit_location:
                Bundle bundle_editLocation = UtilityClass.getBundle();
                bundle_editLocation.putString("event", "click");
                bundle_editLocation.putString("button", "edit_location_navigation_drawer");
                UtilityClass.logEventFirebse("navigation_drawer", bundle_editLocation);

                Intent editLocationIntent = new Intent(getActivity(), EditLocationActivity.class);
                editLocationIntent.putExtra("edit_location_from_navigation_drawer", "edit_location_from_navigation_drawer");
                getActivity().startActivityForResult(editLocationIntent, Constants.EDIT_LOCATION_FOR_RESULT_ACTIVITY);
                break;

            // Feedback logs its event, calls sendGmail and closes the drawer.
            case R.string.feed_back:
                Bundle bundle_feedBack = UtilityClass.getBundle();
                bundle_feedBack.putString("event", "click");
                bundle_feedBack.putString("button", "feedback_back_navigation_drawer");
                UtilityClass.logEventFirebse("navigation_drawer", bundle_feedBack);
                sendGmail();
                mDrawerLayout.closeDrawer(Gravity.START);
                break;

            // Settings is started from the fragment without a request code, so no result comes
            // back.
            case R.string.settings:
                Bundle bundle_settings = UtilityClass.getBundle();
                bundle_settings.putString("event", "click");
                bundle_settings.putString("button", "settings_navigation_drawer");
                UtilityClass.logEventFirebse("navigation_drawer", bundle_settings);
                Intent settingsIntent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(settingsIntent);
                break;

        }

    }

}
