/*
 * Lets the user pick a city from a fixed list through a SearchView whose suggestions follow the
 * typed prefix. onCreate fills SUGGESTIONS before initSearchView wires the listeners. Each text
 * change makes populateAdapter build a new cursor for the adapter the SearchView shows. Tapping a
 * suggestion logs an analytics event, saves the city under "city_autocomplete" and returns it to
 * the caller with RESULT_OK. The result key depends on whether the launching intent carried the
 * edit-location identifier. The request-listener callbacks are empty.
 */
package ralvavia.app.bitweather.activities;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import ralvavia.app.bitweather.R;
import ralvavia.app.bitweather.apiobjects.AllUser;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;
import ralvavia.app.bitweather.utils.FireBaseAnalyticsNameUtils;
import ralvavia.app.bitweather.utils.UtilityClass;
import ralvavia.app.bitweather.vollyserverapis.AppRequestListener;
import ralvavia.app.bitweather.vollyserverapis.BaseTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddLocationActivity extends AppCompatActivity implements AppRequestListener, FireBaseAnalyticsNameUtils {
  public static String TAG = "AddLocationActivity";
  /**
   * Entries are kept as given, so a name listed twice yields two suggestion rows with different
   * ids; a row's list index becomes its _ID.
   */
  List<String> SUGGESTIONS;
  /**
   * Created with a null cursor in initSearchView; populateAdapter swaps in each new result cursor.
   */
  SimpleCursorAdapter mAdapter;
  boolean addLocationFromNavigationDrawer = false;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_location);
    // The list must exist before initSearchView, because the query listener reads it on the first
    // keystroke.
    SUGGESTIONS = new ArrayList<>(Arrays.asList("Jawaharnagar", "Waltair", "Anantapur", "Kakinada", "Nellore", "Vijayawada",

      "Itanagar",

      "Barpeta", "Dibrugarh", "Guwahati", "Jorhat", "Silchar", "Tinsukia",

      "Aurangabad", "Bhagalpur", "Gaya", "Madhubani", "Motihari", "Muzaffarpur", "Patna", "Supaul",

      "Jagdalpur", "Raipur", "Rajnandgaon",

      "Pālam", "Bawana", "Ayanagar", "Ridge", "Delhi",

      "Taleigao",

      "Bhavnagar", "Bhuj", "Dwarka", "Porbandar", "Rajkot", "Surat", "Veraval",

      "Bhiwani", "Ambala", "Chandigarh", "Faridabad", "Gurgaon", "Sirsa",

      "Hamirpur",

      "Manali", "Nahan", "Shimla",

      "Jammu", "Katra", "Kupwara", "Leh", "Srinagar",

      "Daltenganj", "Giridih", "Jamshedpur", "Ranchi",

      "Belgaum", "Bangalore", "Bijapur", "Madikeri", "Mangalore", "Mysore", "Raichur",

      "Cochin", "Cannanore", "Kottayam", "kozhikode", "Punalur", "Thiruvananthapuram",

      "Nasrullahganj", "Betul", "Bhopal", "Guna", "Gwalior", "Indore", "Jabalpur", "Khandwa", "Rewa", "Sagar", "Satna", "Seoni", "Ujjain",

      "Akola", "Aurangabad", "Chandrapur", "Gondia", "Jalgaon", "Kolhapur", "Mumbai", "Nagpur", "Parbhani", "Pune", "Ratnagiri", "Sangli", "Satara", "Udgir", "Wardha",

      "Buldana", "Mudkhed",

      "Imphal",

      "Cherrapunji", "Shillong",

      "Dimapur", "Kohima",

      "Bhawanipatna", "Angul", "Balasore", "Chandbali", "Cuttack", "Dhenkanal", "Gopalpur", "Jharsuguda", "Keonjhargarh", "Koraput",

      "Puri", "Sambalpur", "Titlagarh",

      "Ahmadnagar", "Amritsar", "Bhatinda", "Chandigarh", "Jalandhar", "Kapurthala", "Ludhiana", "Pathankot", "Patiala",

      "Ganganagar", "Sikar",

      "Jalor",

      "Ajmer", "Alwar", "Banswada", "Barmer", "Bharatpur", "Bhilwara", "Bikaner", "Bundi", "Churu", "Hanumangarh", "Jaipur", "Jaisalmer", "Jhalawar", "Jodhpur", "Kota", "Nagaur", "Pali", "Pilani", "Tonk", "Udaipur",

      "Chittaurgarh",

      "karaikal",

      "Gangtok", "Gyalsingh", "Mangan", "Namchi",

      "Trichy", "Rameswaram", "Manapparai", "Nagappattinam",

      "Chennai", "Coimbatore", "Dharmapuri", "Kodaikanal", "Madurai", "Salem", "Tondi", "Vellore",

      "Naspur", "Warangal",

      "Alampur",

      "Hyderabad", "Nizamabad",

      "Agartala", "Kailashahar",

      "Faizabad",

      "Agra", "Aligarh", "Allahabad", "Bahraich", "Banda", "Bareilly", "Gorakhpur", "Hardoi", "Jhansi", "Kanpur", "Lucknow", "Meerut", "Moradabad", "Muzaffarnagar", "Shahjahanpur", "Sultanpur", "Varanasi",

      "Mussoorie", "Almora", "Champawat", "Haridwar", "Joshimath", "Pantnagar", "Pithoragarh", "Tehri", "Uttarkashi",

      "Bolpur", "Darjiling", "Barddhaman", "Asansol", "Baharampur", "Bankura", "Digha", "Jalpaiguri", "Kolkata", "Krishnanagar", "Malda", "Midnapore",

      "Puducherry", "Abu"));

     // Only the presence of the extra is checked, so any non-null value, even an empty string,
     // sets the flag.
     if (getIntent().getStringExtra("add_location_from_navigation_drawer") != null) {
       addLocationFromNavigationDrawer = true;
     }
     initSearchView();



  }

  private void initSearchView() {

    final String[] from = new String[] {"cityName"};
    final int[] to = new int[] {android.R.id.text1};
    // Maps the "cityName" column onto text1 of the built-in row layout. The cursor stays null
    // until the first text change, so no suggestions show at first.
    mAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, null, from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

    SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
    final SearchView searchView = (SearchView) findViewById(R.id.searchView);
    // Expands the search field at once, so the user can type without tapping the icon.
    searchView.setIconified(false);

    searchView.setSuggestionsAdapter(mAdapter);

    // search_plate, search_close_btn, search_mag_icon and search_src_text are view ids inside the
    // appcompat SearchView. If one is not found, findViewById returns null and the call on the
    // next line throws.
    View v = searchView.findViewById(R.id.search_plate);
    v.setBackgroundColor(getResources().getColor(R.color.transparent_colour));

    // Reads this activity's searchable configuration from the manifest through its component name.
    SearchableInfo searchableInfo = searchManager.getSearchableInfo(getComponentName());
    searchView.setSearchableInfo(searchableInfo);
    ImageView imageViewSearch = (ImageView) searchView.findViewById(R.id.search_close_btn);
    imageViewSearch.setImageResource(R.drawable.ic_clear_white_24dp);
    ImageView imageViewSearch1 = (ImageView) searchView.findViewById(R.id.search_mag_icon);
    imageViewSearch1.setImageResource(R.drawable.ic_search_white_24dp);
    EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
    searchEditText.setTextColor(Color.WHITE);



    searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {

      @Override
      public boolean onSuggestionClick(int position) {
        // getItem moves the adapter's cursor to the tapped row, so getString reads that row's
        // city.
        Cursor cursor = (Cursor) searchView.getSuggestionsAdapter().getItem(position);
        String cityNameSelected = cursor.getString(cursor.getColumnIndex("cityName"));

        // Logs an "add" event with the chosen city to the "AddLocationScreen" analytics event.
        Bundle bundleAddLocation = UtilityClass.getBundle();
        bundleAddLocation.putString("event", "add");
        bundleAddLocation.putString("city_name", cityNameSelected);
        UtilityClass.logEventFirebse("AddLocationScreen", bundleAddLocation);

        // commit() writes synchronously, so the saved city is stored before the activity finishes.
        BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit().putString("city_autocomplete", cityNameSelected).commit();

        // The caller must read the key that matches how it launched this screen:
        // "..._editlocation" when the identifier extra is present, the plain key otherwise.
        if (getIntent().getStringExtra("star_add_location_from_edit_location_identifier") != null) {
          startActivityAsaResultOfFrmEditLcsn(cityNameSelected);
        } else {
          startActivityAsaResultOfEdit(cityNameSelected);
        }

        // Returning true marks the click as handled, so the SearchView does not rewrite the query
        // or send a search intent.
        finish();
        return true;
      }

      @Override
      public boolean onSuggestionSelect(int position) {
        // Returning true stops the SearchView from replacing the query text when a suggestion gets
        // focus.
        return true;
      }


    });



    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String s) {
        // Submitting is consumed here, so no ACTION_SEARCH intent is sent.
        return true;
      }

      @Override
      public boolean onQueryTextChange(String s) {

        // Returning false leaves the SearchView's own handling in place, so it still shows the new
        // suggestions.
        populateAdapter(s);

        return false;
      }
    });

  }

  /**
   * Case-insensitive prefix match using the default locale. For example, "pa" matches Patna,
   * Parbhani, Pathankot, Patiala, Pali and Pantnagar, but not "Pālam", because 'ā' differs from
   * 'a'. An empty query matches every entry, since startsWith("") is true.
   */
  private void populateAdapter(String query) {
    final MatrixCursor c = new MatrixCursor(new String[]{ BaseColumns._ID, "cityName" });
    for (int i=0; i<SUGGESTIONS.size(); i++) {
      if (SUGGESTIONS.get(i).toLowerCase().startsWith(query.toLowerCase()))
        c.addRow(new Object[] {i, SUGGESTIONS.get(i)});
    }
    // changeCursor closes the previous cursor, so each keystroke's cursor is released when the
    // next one replaces it.
    mAdapter.changeCursor(c);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // A clicked contact suggestion has its display name looked up; for ACTION_SEARCH the query
    // extra is read.
    if ("android.provider.Contacts.SEARCH_SUGGESTION_CLICKED".equals(intent.getAction())) {
      getContactName(intent);
    } else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
      intent.getStringExtra(SearchManager.QUERY);
    }
  }

  /**
   * Queries the intent's data URI, reads "display_name" from the first row, closes the cursor and
   * returns the name.
   */
  private String getContactName(Intent intent) {
    Cursor phoneCursor = getContentResolver().query(intent.getData(),
      null, null, null, null);
    phoneCursor.moveToFirst();
    int colNameIndex = phoneCursor.getColumnIndex("display_name");
    String contactName = phoneCursor.getString(colNameIndex);
    phoneCursor.close();
    return contactName;
  }

  /**
   * Puts the chosen name under the plain result key, sets RESULT_OK and finishes, handing the name
   * to the caller's onActivityResult.
   */
  public void startActivityAsaResultOfEdit(String nameLocation) {
    Intent intent = new Intent();
    intent.putExtra("location_name_as_a_result_of_activity", nameLocation);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Same as startActivityAsaResultOfEdit, but under the "..._editlocation" key read by the
   * edit-location caller.
   */
  public void startActivityAsaResultOfFrmEditLcsn(String nameLocation) {
    Intent intent = new Intent();
    intent.putExtra("location_name_as_a_result_of_activity_editlocation", nameLocation);
    setResult(RESULT_OK, intent);
    finish();


  }

  @Override
  public void onBackPressed() {
    // Back leaves without setResult, so the caller receives RESULT_CANCELED and no city.
    super.onBackPressed();
  }

  public void postDataUserPreferenceAPI() {

    // Joins the shared base URL with the preference-save path and passes this activity as both
    // context and listener.
    String url = UtilityClass.baseUrlBitWeather + "/v1/bitusers/preference-save";

    AllUser.getInstance().getUserFiveDaysWeatherForcast(url, this, this);
  }


  /**
   * The three callbacks do nothing, so a started, completed or failed request has no effect on
   * this screen.
   */
  @Override
  public <T> void onRequestStarted(BaseTask<T> request) {

  }

  @Override
  public <T> void onRequestCompleted(BaseTask<T> request) {

  }

  @Override
  public <T> void onRequestFailed(BaseTask<T> request) {

  }
}
