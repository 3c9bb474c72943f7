/*
 * Tests the main screen end to end under Robolectric. open() stores a language and one or more
 * locations and starts NavigationDrawerActivity; a test then finds a page by its fragment
 * argument, waits for that page's replies, and reads the rows of its RecyclerView. Texts, images,
 * colours and chart values are compared with values read from stubs/server/sample-data.json. Other
 * tests cover the news web view, the earthquake list, the drawer blocking swipes, analytics log
 * lines and the pixels drawn by the arc view.
 */
package ralvavia.app.bitweather;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ralvavia.app.bitweather.activities.NavigationDrawerActivity;
import ralvavia.app.bitweather.activities.NewsWebViewActivity;
import ralvavia.app.bitweather.activities.SelectLanguageActivity;
import ralvavia.app.bitweather.adapters.NewsRecyclerAdapter;
import ralvavia.app.bitweather.apiobjects.AppNetworkError;
import ralvavia.app.bitweather.fragments.FragmentTabViewPager;
import ralvavia.app.bitweather.fragments.NavigationDrawerFragment;
import ralvavia.app.bitweather.pojos.ReturnedDataForcastFiveDays;
import ralvavia.app.bitweather.pojos.ReturnedDataNewsUpdate;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;
import ralvavia.app.bitweather.utils.CustomArcView;
import ralvavia.app.bitweather.utils.UtilityClass;
import ralvavia.app.bitweather.vollyserverapis.WeatherForcastFiveDaysServiceClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen (jobs 4 to 8), its news page, analytics (17) and the callable views (18). The tall window lets
 * every row of a page's list be laid out.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class MainScreenTest extends AppTestBase {

    /**
     * The x-axis labels every forecast chart must show: a day's eight three-hour slots.
     */
    private static final List<String> THREE_HOURS = Arrays.asList("00:00", "03:00", "06:00", "09:00", "12:00", "15:00", "18:00", "21:00");

    /** Opens the main screen in English on one location, or on several saved ones. */
    private static NavigationDrawerActivity open(String... cities) {
        storeLanguage("en");
        // A single city becomes the device city under "city"; several cities go into the saved
        // location list in the given order.
        if (cities.length == 1) {
            BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit().putString("city", cities[0]).commit();
        } else {
            for (String city : cities) {
                UtilityClass.addLocationToSharedPreference(UtilityClass.createAlocationObjectAndAddtoList(city), 0);
            }
        }
        return Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
    }

    private static View page(NavigationDrawerActivity activity, int index) {
        // The index is a pager position, matched against each fragment's
        // "navigation_drawer_fragment_position" argument; null if no such page fragment exists
        // yet.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavigationDrawerFragment
                    && fragment.getArguments().getInt("navigation_drawer_fragment_position") == index) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The item view at this position of the page's main list, once bound. */
    private static View row(View page, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) page.findViewById(R.id.id_main_recyclerView)).findViewHolderForAdapterPosition(position);
        // Null while the row at this position is not bound.
        return holder == null ? null : holder.itemView;
    }

    /** Waits until the spinners of all four replies are gone, so that no later reply rebinds the rows. */
    private static void waitForReplies(View page) throws Exception {
        // Pairs each row position with that row's spinner layout: 0 current weather, 1 forecast, 5
        // news and 7 earthquakes.
        int[][] spinners = {{0, R.id.id_relativeLayout_containing_progrsbar_CurrentWeather}, {1, R.id.id_relativeLayout_containing_progressbar_TabLayout},
                {5, R.id.id_relativeLayout_containing_progressbar_News}, {7, R.id.id_relativeLayout_containing_progressbar_EarthQuake}};
        for (int[] spinner : spinners) {
            // Each condition first requires the row to exist, because the row can be unbound while
            // the replies are still arriving.
            waitFor(() -> row(page, spinner[0]) != null && row(page, spinner[0]).findViewById(spinner[1]).getVisibility() == View.GONE);
        }
    }

    private static JsonObject data() throws IOException {
        // The path is relative to the working directory; the file is parsed again on every call,
        // and try-with-resources closes the reader.
        try (FileReader in = new FileReader("stubs/server/sample-data.json")) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private static int background(View view) {
        // The cast fails unless the background is a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static int resourceOf(ImageView view) {
        // The resource id the shadow records for the drawable, so images can be compared by
        // resource id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The forecast's charts by their tab (temperature, wind, humidity, rain). */
    private static Map<String, BarChart> charts(View forecastRow) {
        Map<String, BarChart> charts = new HashMap<>();
        ViewGroup pager = forecastRow.findViewById(R.id.id_viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Charts are keyed by each pager child's tag, so only laid-out charts appear, and two
            // charts with the same tag would leave one.
            charts.put((String) pager.getChildAt(i).getTag(), (BarChart) pager.getChildAt(i));
        }
        return charts;
    }

    private static List<Float> values(BarChart chart) {
        List<Float> values = new ArrayList<>();
        for (BarEntry entry : chart.getData().getDataSet().getEntries()) {
            // Entries must sit at x indexes 0, 1, 2 and so on, in order and without gaps.
            assertEquals(values.size(), entry.getXIndex());
            values.add(entry.getVal());
        }
        return values;
    }

    /** A quick drag from right to left across the middle of the pager. */
    private static void swipeLeft(View pager) throws Exception {
        long t = SystemClock.uptimeMillis();
        // For a pager of width w the finger goes from 0.9w to 0.2w in ten moves of 0.07w, one
        // every 10 ms, and lifts at 110 ms.
        float x = pager.getWidth() * 0.9f;
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - i * pager.getWidth() * 0.07f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - pager.getWidth() * 0.7f, y, 0));
        settle();
    }

    /**
     * Checks the current weather, sun and moon rows of one page against the server's readings.
     */
    @Test
    public void currentWeatherShowsTheServersReadings() throws Exception {
        NavigationDrawerActivity activity = open("Bangalore");
        View page = page(activity, 0);
        waitForReplies(page);
        View current = row(page, 0);

        assertEquals("Bangalore", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        // Thursday's forecast holds no rain, so the day's sum / 24 is 0.0 (Friday's would give "0.09 mmph").
        assertEquals(Arrays.asList("23.4 °C", "Thursday 10:30", ", scattered clouds", "Humidity", "Wind", "Rain", "68 %", "5.8 mph", "0.0 mmph"),
                texts(current));
        // "scattered clouds" goes with the clouds icon and the clouds background for the page.
        assertEquals(R.drawable.icon_weather_clouds, resourceOf((ImageView) current.findViewById(R.id.id_imageView_weatherIdentifying)));
        assertEquals(R.drawable.background_clouds, resourceOf((ImageView) page.findViewById(R.id.id_imageview_backgraoundFragmentMain)));
        // Row 3 holds the labels followed by the four times.
        assertEquals(Arrays.asList("Sunrise", "Sunset", "Moonrise", "Moonset", "06:35", "17:56", "09:12", "21:03"), texts(row(page, 3)));

        // A page's call to the title listener that the pager attached retitles the page on screen.
        ((NavigationDrawerFragment) activity.getSupportFragmentManager().getFragments().get(0)).setToolbarTitle.toolbartitle("Bengaluru");
        // The title on screen changes through the listener, without the page being rebuilt.
        assertEquals("Bengaluru", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void unknownCityFailsAndEmptyCityHasNoData() throws Exception {
        // The first name is unknown to the server and the second has no data, which gives one page
        // of each case.
        NavigationDrawerActivity activity = open("Atlantis", "Leh");
        for (int i = 0; i < 2; i++) {
            View page = page(activity, i);
            waitForReplies(page);
            // Page 0 expects the failure message and page 1 the empty one, each shown alone in
            // both the current weather and forecast rows.
            String text = i == 0 ? "request failed" : "no data";
            assertEquals(Arrays.asList(text), texts(row(page, 0).findViewById(R.id.id_textView_CurrentWeather)));
            assertEquals(Arrays.asList(text), texts(row(page, 1).findViewById(R.id.id_textView_ForcastFive)));
        }

        // A forecast with three-hour entries but no days shows an empty strip.
        NavigationDrawerFragment first = (NavigationDrawerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The reply is delivered straight to the first page's fragment, and settle lets the rows
        // rebind.
        new WeatherForcastFiveDaysServiceClass(0, "", new AppNetworkError(), "id_weather_forcast_for_fivedays", first).deliverResponse(
                new Gson().fromJson("{\"forcast\": [{\"week_day\": \"Thu\"}], \"forcast_five\": []}", ReturnedDataForcastFiveDays.class));
        settle();
        // The strip has no items although the three-hour list has an entry.
        assertEquals(0, ((RecyclerView) row(first.getView(), 1).findViewById(R.id.id_recyclerView_weathe_horizontal)).getAdapter().getItemCount());
    }

    @Test
    public void aNameWithASpaceIsAskedForWhole() throws Exception {
        View page = page(open("New Delhi"), 0);
        waitForReplies(page);
        // Entry 2 of the data file's "cities" array is the one expected for "New Delhi"; the
        // page's first text must be its current_temp followed by " °C".
        JsonObject delhi = data().getAsJsonArray("cities").get(2).getAsJsonObject();
        assertEquals(delhi.getAsJsonObject("current").get("current_temp").getAsString() + " °C", texts(row(page, 0)).get(0));
        // Five day cells in the strip.
        assertEquals(5, ((RecyclerView) row(page, 1).findViewById(R.id.id_recyclerView_weathe_horizontal)).getChildCount());
    }

    @Test
    public void forecastStripSelectsADayAndChartsItsThreeHourEntries() throws Exception {
        NavigationDrawerActivity activity = open("Delhi");
        View page = page(activity, 0);
        waitForReplies(page);
        View forecast = row(page, 1);
        RecyclerView strip = forecast.findViewById(R.id.id_recyclerView_weathe_horizontal);
        // The background colour of the selected day cell, followed by the colour of every other
        // cell.
        int selected = app().getResources().getColor(R.color.fiftnper_transparent_black);
        int other = app().getResources().getColor(R.color.seventyper_transparent_black);

        assertEquals(5, strip.getChildCount());
        // Each cell shows the weekday, the high and the low.
        assertEquals(Arrays.asList("Thu", "21.2 °C", "5.7 °C"), texts(strip.getChildAt(0)));
        assertEquals(Arrays.asList("Mon", "23.0 °C", "7.5 °C"), texts(strip.getChildAt(4)));
        // The first day is selected when the page opens.
        assertEquals(selected, background(strip.getChildAt(0)));
        assertEquals(other, background(strip.getChildAt(4)));
        TabLayout tabs = forecast.findViewById(R.id.id_tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("Temperature", "Wind", "Humidity", "Rain"), titles);
        Map<String, BarChart> charts = charts(forecast);
        for (BarChart chart : charts.values()) {
            assertEquals(THREE_HOURS, chart.getData().getXVals());
        }
        // The temperature chart holds the first day's max_temp values from the data file, in file
        // order.
        assertEquals(forecastOf("2026-12-17", "max_temp"), values(charts.get("temperature")));

        // Tapping Monday selects it and redraws all four charts with Monday's entries.
        strip.getChildAt(4).performClick();
        settle();
        assertEquals(selected, background(strip.getChildAt(4)));
        assertEquals(other, background(strip.getChildAt(0)));
        charts = charts(forecast);
        // A redraw still leaves four charts, one per tab.
        assertEquals(4, charts.size());
        for (BarChart chart : charts.values()) {
            assertEquals(THREE_HOURS, chart.getData().getXVals());
        }
        assertEquals(forecastOf("2026-12-21", "max_temp"), values(charts.get("temperature")));
        assertEquals(forecastOf("2026-12-21", "wind_speed"), values(charts.get("wind")));

        // A day with fewer than 8 entries is padded with leading zero bars labelled "00"; rain is cut to 4
        // characters and a missing value is a zero bar.
        FragmentTabViewPager rainTab = null;
        // Finds the child fragment whose view is the rain chart; if none matches, rainTab stays
        // null and setData below throws.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            rainTab = tab != null && tab.getView() == charts.get("rain") ? (FragmentTabViewPager) tab : rainTab;
        }
        ReturnedDataForcastFiveDays reply = new ReturnedDataForcastFiveDays();
        List<ReturnedDataForcastFiveDays.FiveDayPredictionData> shortDay = new ArrayList<>();
        for (String[] reading : new String[][] {{"15:00", "0.375"}, {"18:00", null}, {"21:00", "2"}}) {
            // FiveDayPredictionData is an inner class, so each entry needs the reply instance.
            ReturnedDataForcastFiveDays.FiveDayPredictionData entry = reply.new FiveDayPredictionData();
            entry.setTime(reading[0]);
            entry.setRain(reading[1]);
            shortDay.add(entry);
        }
        rainTab.setData(shortDay, "rain");
        BarChart rain = (BarChart) rainTab.getView();
        assertEquals(Arrays.asList("00", "00", "00", "00", "00", "15:00", "18:00", "21:00"), rain.getData().getXVals());
        // Five padding bars come first; "0.375" becomes "0.37" once cut to four characters, null
        // becomes 0 and "2" becomes 2.
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 0.37f, 0f, 2f), values(rain));

        // Each tab's view shows its image.
        ViewPager tabPager = forecast.findViewById(R.id.id_viewPager);
        // getMethod finds the public getTabView on the adapter's runtime class, and setAccessible
        // allows the call even when that class is not public.
        Method getTabView = tabPager.getAdapter().getClass().getMethod("getTabView", int.class);
        getTabView.setAccessible(true);
        int[] images = {R.drawable.image_tab_tamp, R.drawable.image_tab_wind, R.drawable.image_tab_humidity, R.drawable.image_tab_precipitation};
        // Tabs are in the order temperature, wind, humidity, rain.
        for (int i = 0; i < 4; i++) {
            View tab = (View) getTabView.invoke(tabPager.getAdapter(), i);
            assertEquals(images[i], resourceOf((ImageView) tab.findViewById(R.id.id_image_back_tablayout)));
        }
    }

    /** One field of Delhi's forecast entries on a date, as the charts show them. */
    private static List<Float> forecastOf(String date, String field) throws IOException {
        List<Float> values = new ArrayList<>();
        for (JsonElement entry : data().getAsJsonArray("cities").get(2).getAsJsonObject().getAsJsonArray("forecast")) {
            // Matching by the start of "date" picks every entry on that day whatever its time;
            // values are parsed from their strings in file order.
            if (entry.getAsJsonObject().get("date").getAsString().startsWith(date)) {
                values.add(Float.parseFloat(entry.getAsJsonObject().get(field).getAsString()));
            }
        }
        return values;
    }

    /**
     * Checks the news row in English and in Hindi, the tap that opens an item, and how a new
     * adapter counts its items.
     */
    @Test
    public void newsShowsTwoItemsInTheChosenLanguageAndOpensOne() throws Exception {
        RecyclerView list = newsList(open("Bangalore"));
        // Three texts per item for the first two English items, in order.
        assertEquals(newsItems("news_english"), texts(list));

        list.getChildAt(1).performClick();
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(NewsWebViewActivity.class.getName(), started.getComponent().getClassName());
        // Tapping the second item starts the web view with that item's link under
        // "link_news_inwebview".
        assertEquals(server.baseUrl() + "/news/2", started.getStringExtra("link_news_inwebview"));

        storeLanguage("hi");
        // After "hi" is stored, a new main screen lists the Hindi items.
        assertEquals(newsItems("news_hindi"), texts(newsList(Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get())));

        // A new list is counted by the saved language, whatever an earlier list last bound.
        NewsRecyclerAdapter.setToEnglishBooleanFalse(false);
        ReturnedDataNewsUpdate oneInHindi = new Gson().fromJson("{\"news_english\": [{}, {}, {}], \"news_hindi\": [{}]}", ReturnedDataNewsUpdate.class);
        // The count is 1 from "news_hindi" even though the flag was set to false and
        // "news_english" holds three items, because "hi" is still the stored language.
        assertEquals(1, new NewsRecyclerAdapter(oneInHindi).getItemCount());
    }

    private static RecyclerView newsList(NavigationDrawerActivity activity) throws Exception {
        View page = page(activity, 0);
        waitForReplies(page);
        // Row 5 is the news row.
        return row(page, 5).findViewById(R.id.id_recyclerView_news);
    }

    /** Title, description and date of the first two items of a news list in the data file. */
    private static List<String> newsItems(String key) throws IOException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            JsonObject item = data().getAsJsonArray(key).get(i).getAsJsonObject();
            texts.addAll(Arrays.asList(item.get("title").getAsString(), item.get("description").getAsString(), item.get("pubdate").getAsString()));
        }
        return texts;
    }

    /**
     * The web view screen loads its link, reloads it on refresh, closes on the cross and gives up
     * without a link.
     */
    @Test
    public void newsPageReloadsItsLinkClosesAndNeedsALink() {
        String link = server.baseUrl() + "/news/1";
        NewsWebViewActivity activity = Robolectric.buildActivity(NewsWebViewActivity.class,
                new Intent(app(), NewsWebViewActivity.class).putExtra("link_news_inwebview", link)).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.id_webView_News);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // Moving to another page makes the refresh check meaningful: it must reload the original
        // link, not the current page.
        web.loadUrl(server.baseUrl() + "/news/3");

        activity.findViewById(R.id.id_image_refresh).performClick();
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.id_image_cross).performClick();
        assertTrue(activity.isFinishing());

        // Without the link extra the screen shows a toast and finishes.
        activity = Robolectric.buildActivity(NewsWebViewActivity.class).setup().get();
        assertEquals("Dont have web URL to view", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void earthquakesShowAHeaderAndNineRows() throws Exception {
        JsonArray quakes = data().getAsJsonArray("earthquake_list");
        View page = page(open("Bangalore"), 0);
        waitForReplies(page);
        RecyclerView list = row(page, 7).findViewById(R.id.id_recyclerView_earthquake);

        // The data file holds 12 earthquakes, but the list has 10 items: a header row and then
        // nine earthquakes.
        assertEquals(12, quakes.size());
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Region", "Magnitude", "Time"), texts(list.getChildAt(0)));
        // Row 1 shows earthquake 0, because the header takes position 0.
        assertEquals(quakeRow(quakes, 0), texts(list.getChildAt(1)));
        // The last row, position 9, shows earthquake 8; it is scrolled to and waited for because a
        // row that is not laid out has no view holder.
        list.scrollToPosition(9);
        waitFor(() -> list.findViewHolderForAdapterPosition(9) != null);
        assertEquals(quakeRow(quakes, 8), texts(list.findViewHolderForAdapterPosition(9).itemView));
    }

    private static List<String> quakeRow(JsonArray quakes, int index) {
        JsonObject quake = quakes.get(index).getAsJsonObject();
        return Arrays.asList(quake.get("region").getAsString(), quake.get("magnitude").getAsString(), quake.get("time_IST").getAsString());
    }

    @Test
    public void eachLocationIsAPageAndTheOpenDrawerStopsSwiping() throws Exception {
        NavigationDrawerActivity activity = open("Bangalore", "Pune");
        waitForReplies(page(activity, 0));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.id_viewPager_mainview);
        // One pager page for each saved location.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Bangalore", ((TextView) page(activity, 0).findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("Pune", ((TextView) page(activity, 1).findViewById(R.id.toolbar_title)).getText().toString());

        // The drawer belongs to page 0; it is opened without animation, so settle is enough for it
        // to take effect.
        DrawerLayout drawer = page(activity, 0).findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        settle();
        swipeLeft(pager);
        // With the drawer open, a full swipe leaves the pager on page 0.
        assertEquals(0, pager.getCurrentItem());

        drawer.closeDrawer(GravityCompat.START, false);
        settle();
        swipeLeft(pager);
        // With the drawer closed, the same swipe moves to page 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void clicksReachAnalytics() throws Exception {
        SelectLanguageActivity select = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        select.findViewById(R.id.id_radioButtonBengali).performClick();
        // Each click is logged under the analytics tag with its button and event parameters.
        assertTrue(logged().contains("SelectLanguageOnBoarding {button=Bengali, event=click}"));

        View page = page(open("Bangalore"), 0);
        // Settled so that the drawer list is bound before its first row is read.
        settle();
        RecyclerView drawerList = page.findViewById(R.id.navigation_drawer);
        drawerList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_radioButtonEnglishNavigationDraw).performClick();
        assertTrue(logged().contains("navigation_drawer {button=english_navigation_drawer, event=click}"));
    }

    static List<String> logged() {
        List<String> messages = new ArrayList<>();
        // Collects the messages logged under the "FirebaseAnalytics" tag, which is where the
        // asserted click events appear.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void arcViewDrawsItsTwoPartsSplitAtTheAngle() {
        // On a 200 px square the arc runs at radius 100 around (100, 100); angles go clockwise from 3 o'clock.
        for (int arcType : new int[] {1, 2}) {
            CustomArcView arc = new CustomArcView(app(), 60, arcType);
            // An exact 200 px measure and layout, so the geometry in the comment above holds.
            arc.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            arc.layout(0, 0, 200, 200);
            // A new ARGB_8888 bitmap starts out transparent, so pixels the arc does not cover stay
            // TRANSPARENT.
            Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            arc.draw(new Canvas(bitmap));
            // Type 1 draws yellow before the split and blue after it; type 2 draws gray and then
            // white.
            int before = arcType == 1 ? Color.YELLOW : Color.GRAY;
            int after = arcType == 1 ? Color.BLUE : Color.WHITE;
            // 200 and 230 degrees lie before the split and 250 and 340 after it, so the split
            // falls between 230 and 250 degrees.
            assertEquals(before, pixelAt(bitmap, 200));
            assertEquals(before, pixelAt(bitmap, 230));
            assertEquals(after, pixelAt(bitmap, 250));
            assertEquals(after, pixelAt(bitmap, 340));
            // 90 degrees is the bottom of the circle, since y grows downward, and the arc leaves
            // it undrawn.
            assertEquals(Color.TRANSPARENT, pixelAt(bitmap, 90));
        }
    }

    private static int pixelAt(Bitmap bitmap, double degrees) {
        double radians = Math.toRadians(degrees);
        // The radius is 99 rather than 100 to stay inside the bitmap: at 0 degrees x is 100 + 99 =
        // 199, the last column, whereas 100 would give 200, one column past the edge.
        return bitmap.getPixel((int) Math.round(100 + 99 * Math.cos(radians)), (int) Math.round(100 + 99 * Math.sin(radians)));
    }
}
