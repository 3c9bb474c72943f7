/*
 * Shows one swipeable page per saved location and a drawer whose entries open add location, edit
 * location, settings or a feedback email. The location list lives in shared preferences. onCreate
 * loads that list, or seeds it from the stored city on first run, then builds one
 * NavigationDrawerFragment per location into fragmentList and gives them to the inner
 * FragmentStatePagerAdapter. onActivityResult and onResume reload the list, grow, trim or rebuild
 * fragmentList to match, and notify the adapter. fragmentList must be at least as long as
 * locationObjects, because the adapter takes its count from the list but its pages from
 * fragmentList.
 */
package ralvavia.app.bitweather.activities;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import ralvavia.app.bitweather.R;
import ralvavia.app.bitweather.adapters.EarthquakeRecyclerAdapter;
import ralvavia.app.bitweather.adapters.HorizontalWeatherPredictionRecycleviewAdapter;
import ralvavia.app.bitweather.adapters.NavigationViewAdapter;
import ralvavia.app.bitweather.adapters.NewsRecyclerAdapter;
import ralvavia.app.bitweather.adapters.WarningRecyclerAdapter;
import ralvavia.app.bitweather.apiobjects.AllUser;
import ralvavia.app.bitweather.constants.Constants;
import ralvavia.app.bitweather.fragments.NavigationDrawerFragment;
import ralvavia.app.bitweather.listeners.SetToolbarTitle;
import ralvavia.app.bitweather.pojos.CustomViewPager;
import ralvavia.app.bitweather.pojos.LocationObj;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;
import ralvavia.app.bitweather.utils.FireBaseAnalyticsNameUtils;
import ralvavia.app.bitweather.utils.UtilityClass;
import ralvavia.app.bitweather.vollyserverapis.AppRequestListener;
import ralvavia.app.bitweather.vollyserverapis.BaseTask;

import com.xgc1986.parallaxPagerTransformer.ParallaxPagerTransformer;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerActivity extends BaseActivity implements SetToolbarTitle,AppRequestListener,FireBaseAnalyticsNameUtils {
    public static Toolbar toolbarNavigation;
    public static Toolbar getToolbar() {
        return toolbarNavigation;
    }
    NavigationDrawerFragment navigationDrawerFragment;
    List<LocationObj> locationObjects;
    NewsRecyclerAdapter newsRecyclerAdapter;
    ArrayList<NavigationDrawerFragment> fragmentList;
    HorizontalWeatherPredictionRecycleviewAdapter horizontalRecycleviewAdapterWeatherPrediction;
    WarningRecyclerAdapter warningRecyclerAdapter;
    EarthquakeRecyclerAdapter earthquakeRecyclerAdapter;
    TextView toolbarTitleTextView;
    NavigationViewAdapter mNavigationViewAdapter;
    LinearLayoutManager llm;
    RecyclerView picsRecyclerView;
    /**
     * Static so that the static enbleDisableViewPager can reach it. It holds the pager of
     * whichever instance last ran onCreate.
     */
    static CustomViewPager viewPagerMainView;
    PagerAdapterMainView pagerAdapterMainView;
    @Override
    public void onCreate(Bundle savedInstanceState) {


        // These two calls run before super.onCreate and setContentView, so whatever they set up is
        // in place when the layout is inflated.
        UtilityClass.clearOrAddtoSharedPreferenceFromServer();
        setDefaultLanguage(BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().getString("Selected_language", ""));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        setupActionBar();
        locationObjects=new ArrayList<>();
        fragmentList=new ArrayList<>();
        //First time the app is being used
        if(UtilityClass.getListOfLocationObjFromSharedPreference()==null){
            // With no stored city the default is "Bangalore", and "Bengaluru" is mapped to the
            // same name. Either way the seeded location is called "Bangalore".
            String cityLoc= BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().getString("city", "Bangalore");
            if(cityLoc.equals("Bengaluru")){
                cityLoc="Bangalore";
            }
            // Stores a one-entry list and reads it back, so locationObjects comes from the same
            // source as every later reload. The preference is then posted because a new list was
            // just created.
            List<LocationObj> listLoObj= UtilityClass.createAlocationObjectAndAddtoList(cityLoc);
            UtilityClass.addLocationToSharedPreference(listLoObj,0);
            locationObjects = UtilityClass.getListOfLocationObjFromSharedPreference();
            postDataUserPreferenceAPI();
        }
        else{
            locationObjects = UtilityClass.getListOfLocationObjFromSharedPreference();
        }
        // This must run before the adapter is set, since getCount reads locationObjects and
        // getItem indexes fragmentList.
        initialiseFragments();

        pagerAdapterMainView=new PagerAdapterMainView(getSupportFragmentManager());
        viewPagerMainView = (CustomViewPager) findViewById(R.id.id_viewPager_mainview);
        // The parallax transformer shifts the view with this id inside each page at a different
        // rate from the page while swiping.
        viewPagerMainView.setPageTransformer(false, new ParallaxPagerTransformer(R.id.id_imageview_backgraoundFragmentMain));
        viewPagerMainView.setAdapter(pagerAdapterMainView);
        // Keeps up to three pages on each side of the current one attached instead of destroyed.
        viewPagerMainView.setOffscreenPageLimit(3);
        viewPagerMainView.setPagingEnabled(true);
        pagerAdapterMainView.notifyDataSetChanged();
        viewPagerMainView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Fragment i gets index i and the name of location i, so page order follows the stored list
     * order.
     */
    private void initialiseFragments() {
        for(int i=0;i<locationObjects.size();i++){
            NavigationDrawerFragment navigationDrawerFragment = NavigationDrawerFragment.newInstance(i,locationObjects.get(i).getName());
            fragmentList.add(navigationDrawerFragment);
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawer if it is open at the start edge, and only otherwise leaves
        // the activity.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else{
            super.onBackPressed();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNavigationDrawerItemSelected(int position) {

        // The drawer position is shifted down by one before indexing the inherited title list, so
        // position 1 reads entry 0. A title that matches no case does nothing.
        switch (tiltlesInDrawer.get(position-1)){
            // Each branch logs a click event under "navigation_drawer" with its own button name,
            // then acts. Add and edit start for a result with the request codes that
            // onActivityResult checks.
            case R.string.addlocation:
                Bundle bundle_addLocation=UtilityClass.getBundle();
                bundle_addLocation.putString("event","click");
                bundle_addLocation.putString("button","add_location_navigation_drawer");
                UtilityClass.logEventFirebse("navigation_drawer",bundle_addLocation);
                final Intent addLocationIntent=new Intent(NavigationDrawerActivity.this,AddLocationActivity.class);
                addLocationIntent.putExtra("add_location_from_navigation_drawer","add_location_from_navigation_drawer");
                startActivityForResult(addLocationIntent,Constants.ADD_LOCATION_FOR_RESULT_ACTIVITY);
                break;
            case R.string.edit_location:
                Bundle bundle_editLocation=UtilityClass.getBundle();
                bundle_editLocation.putString("event","click");
                bundle_editLocation.putString("button","edit_location_navigation_drawer");
                UtilityClass.logEventFirebse("navigation_drawer",bundle_editLocation);
                final Intent editLocationIntent=new Intent(NavigationDrawerActivity.this,EditLocationActivity.class);
                editLocationIntent.putExtra("edit_location_from_navigation_drawer","edit_location_from_navigation_drawer");
                startActivityForResult(editLocationIntent,Constants.EDIT_LOCATION_FOR_RESULT_ACTIVITY);
                break;
            case R.string.feed_back:
                Bundle bundle_feedBack=UtilityClass.getBundle();
                bundle_feedBack.putString("event","click");
                bundle_feedBack.putString("button","feedback_back_navigation_drawer");
                UtilityClass.logEventFirebse("navigation_drawer",bundle_feedBack);
                sendGmail();
                break;
            case R.string.settings:
                Bundle bundle_settings=UtilityClass.getBundle();
                bundle_settings.putString("event","click");
                bundle_settings.putString("button","settings_navigation_drawer");
                UtilityClass.logEventFirebse("navigation_drawer",bundle_settings);
                final Intent settingsIntent=new Intent(NavigationDrawerActivity.this,SettingsActivity.class);
                startActivity(settingsIntent);
                break;
        }

    }

    @Override
    public void toolbartitle(String tietle) {
       // Each page holds its own toolbar, so the title set is the one on the page on screen.
       toolbarTitleTextView = (TextView) fragmentList.get(viewPagerMainView.getCurrentItem()).getView().findViewById(R.id.toolbar_title);
       toolbarTitleTextView.setText(tietle);
    }

    @Override
    public void setToolBarColour(int integervalue) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==Constants.ADD_LOCATION_FOR_RESULT_ACTIVITY){
        }

        // Any OK result that carries this name extra adds a location, whatever the request code
        // was. New pages are appended only for indexes past the current fragmentList. For example,
        // with 3 pages and 4 stored locations, one page is created with index 3.
        if(resultCode==RESULT_OK){
            if(data.getStringExtra("location_name_as_a_result_of_activity")!=null){
                List<LocationObj> listLoObj=UtilityClass.createAlocationObjectAndAddtoList(data.getStringExtra("location_name_as_a_result_of_activity"));
                UtilityClass.addLocationToSharedPreference(listLoObj, 0);
                locationObjects = UtilityClass.getListOfLocationObjFromSharedPreference();

                for(int i=fragmentList.size();i<locationObjects.size();i++){
                    NavigationDrawerFragment navigationDrawerFragment = NavigationDrawerFragment.newInstance(i,locationObjects.get(i).getName());
                    fragmentList.add(navigationDrawerFragment);
                }

                pagerAdapterMainView.notifyDataSetChanged();
                // The index passed is the list size, one past the last page. ViewPager clamps it,
                // so the last page, which is the newly added one, is shown.
                viewPagerMainView.setCurrentItem(locationObjects.size());
            }
        }
        if(requestCode==Constants.EDIT_LOCATION_FOR_RESULT_ACTIVITY && resultCode==RESULT_OK & Constants.IDENTIFIER_STRING_EDITLOCATION_AS_A_RESULT_OF_NAVIGATIONdRAWAER!=null) {

            locationObjects = UtilityClass.getListOfLocationObjFromSharedPreference();
            // An edit that only added appends pages for the new tail. A single deletion and nothing
            // else drops the page at "position_deleted_in_edit". Any other change rebuilds every
            // page, so each page's index matches its position again.
            if (locationObjects.size() > fragmentList.size() && !data.hasExtra("number_of_deletions")) {
                for (int i = fragmentList.size(); i < locationObjects.size(); i++) {
                    NavigationDrawerFragment navigationDrawerFragment = NavigationDrawerFragment.newInstance(i, locationObjects.get(i).getName());
                    fragmentList.add(navigationDrawerFragment);
                }
            } else {
                // Example: 5 pages, 4 stored locations and "number_of_deletions" of 1 remove only
                // the page at the reported position. Pages after it keep the index they were
                // created with.
                if(data.getIntExtra("number_of_deletions", 0)==1 && locationObjects.size()==fragmentList.size()-1){
                    if(data.hasExtra("position_deleted_in_edit")){
                        fragmentList.remove(data.getIntExtra("position_deleted_in_edit", 0));
                    }
                }else{
                    fragmentList.clear();
                    for (int i = 0; i < locationObjects.size(); i++) {
                        NavigationDrawerFragment navigationDrawerFragment = NavigationDrawerFragment.newInstance(i, locationObjects.get(i).getName());
                        fragmentList.add(navigationDrawerFragment);
                    }
                }
            }
            // Because getItemPosition returns POSITION_NONE, this notify re-creates every page, so
            // the trimmed or rebuilt list is what appears on screen.
            pagerAdapterMainView.notifyDataSetChanged();
            viewPagerMainView.setCurrentItem(locationObjects.size());
        }
        // This runs for every result, including cancelled ones and ones with other request codes.
        postDataUserPreferenceAPI();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Asks the package manager for every activity that handles ACTION_SEND with any type. Any
     * activity whose package name contains "android.gm" becomes the explicit target, with
     * recipient, subject and an RFC 822 type added. If several match, the last one wins.
     */
    public void sendGmail() {
        final Intent myIntent = new Intent(Intent.ACTION_SEND);
        PackageManager pm = getPackageManager();
        final Intent tempIntent = new Intent(Intent.ACTION_SEND);
        tempIntent.setType("*/*");
        final List<ResolveInfo> resInfo = pm.queryIntentActivities(tempIntent, 0);
        if (!resInfo.isEmpty()) {
            for (int i = 0; i < resInfo.size(); i++) {
                // Target the Gmail app directly if it is installed
                ResolveInfo ri = resInfo.get(i);
                if (ri.activityInfo.packageName.contains("android.gm")) {
                    myIntent.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
                    myIntent.setAction(Intent.ACTION_SEND);
                    myIntent.putExtra(Intent.EXTRA_EMAIL,new String[] {getResources().getString(R.string.email_id_ralvavia)});
                    myIntent.setType("message/rfc822");
                    myIntent.putExtra(Intent.EXTRA_SUBJECT, "Feed Back");

                }
            }
        }

        // If nothing matched, the intent stays a bare ACTION_SEND with no type or extras. Failing
        // to resolve it throws ActivityNotFoundException, which shows the toast instead.
        try {
            startActivity(myIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(NavigationDrawerActivity.this, "There are no email applications installed.", Toast.LENGTH_SHORT).show();
        }
        // The drawer closes whether or not an email app opened.
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }


    /**
     * Turns swiping on or off from the "open_or_close_nd" flag, which defaults to true. It needs
     * onCreate to have assigned viewPagerMainView first.
     */
    public static void enbleDisableViewPager(){
        boolean sharedPreferencevalBoolean=BitWeatherApplicationClass.getNavigationDrawerIdentifyingSharedPreference().getBoolean("open_or_close_nd", true);
        viewPagerMainView.setPagingEnabled(sharedPreferencevalBoolean);
    }

    @Override
    protected void setNewsLanguage(NavigationViewAdapter mAdapter) {
        this.mNavigationViewAdapter=mAdapter;
    }

    /**
     * onResume also runs right after onCreate. It only appends pages for locations added
     * elsewhere, never removes any, and turns paging back on.
     */
    @Override
    public void onResume() {
        super.onResume();
        locationObjects = UtilityClass.getListOfLocationObjFromSharedPreference();
        if (locationObjects.size() > fragmentList.size()) {
            for (int i = fragmentList.size(); i < locationObjects.size(); i++) {
                NavigationDrawerFragment navigationDrawerFragment = NavigationDrawerFragment.newInstance(i, locationObjects.get(i).getName());
                fragmentList.add(navigationDrawerFragment);
            }
        }
        if(viewPagerMainView!=null) {
            viewPagerMainView.setPagingEnabled(true);
        }
        pagerAdapterMainView.notifyDataSetChanged();

    }

    @Override
    public<T> void onRequestStarted(BaseTask<T> request) {

    }

    @Override
    public<T> void onRequestCompleted(BaseTask<T> request) {

    }

    @Override
    public<T> void onRequestFailed(BaseTask<T> request) {

    }

    /**
     * getItem registers the activity as the fragment's title listener before returning the stored
     * fragment, so toolbartitle calls reach this activity. getCount comes from locationObjects,
     * not fragmentList.
     */
    class PagerAdapterMainView extends FragmentStatePagerAdapter {

        public PagerAdapterMainView(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            fragmentList.get(position).setSetToolbarTitle(NavigationDrawerActivity.this);
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return locationObjects.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged destroy and re-create all
            // pages. That is how removals and rebuilt fragments become visible.
            return POSITION_NONE;
        }
    }

    /**
     * Posts the preference data built by UtilityClass to the preference-save path on the base URL,
     * passing this activity twice to the call.
     */
    public void postDataUserPreferenceAPI(){
        String url = UtilityClass.baseUrlBitWeather + "/v1/bitusers/preference-save/";
        AllUser.getInstance().postDataUserPreference(url,NavigationDrawerActivity.this, NavigationDrawerActivity.this, UtilityClass.getPostDataUserPreference());
    }
}
