/*
 * Tests the add and edit location flows under Robolectric. The drawer starts the add or edit
 * screen for a result; each test builds that screen from the recorded intent, drives its search
 * suggestions or list rows, and hands the result intent back with receiveResult. Each outcome is
 * checked in up to three places: the main screen's pager pages, the location list in shared
 * preferences, and the server's city list for this device id. The helpers turn each of these into
 * an ordered list of names, so every assertion checks order as well as content.
 */
package ralvavia.app.bitweather;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ralvavia.app.bitweather.activities.AddLocationActivity;
import ralvavia.app.bitweather.activities.EditLocationActivity;
import ralvavia.app.bitweather.activities.NavigationDrawerActivity;
import ralvavia.app.bitweather.pojos.LocationObj;
import ralvavia.app.bitweather.utils.UtilityClass;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LocationEditingTest extends AppTestBase {

    /**
     * Names come back in stored order, so asserting on this list also checks the order
     * UtilityClass keeps after adds and deletes.
     */
    private static List<String> saved() {
        List<String> names = new ArrayList<>();
        for (LocationObj location : UtilityClass.getListOfLocationObjFromSharedPreference()) {
            names.add(location.getName());
        }
        return names;
    }

    private List<String> citiesOnServer() throws Exception {
        List<String> names = new ArrayList<>();
        // The server's record holds a "city" array of objects, each with a "city" string; names
        // are kept in array order.
        for (JsonElement city : DrawerTest.savedOnServer(deviceId).getAsJsonArray("city")) {
            names.add(city.getAsJsonObject().get("city").getAsString());
        }
        return names;
    }

    /** Types into the search field and reads the suggestions offered. */
    private static List<String> suggestions(AddLocationActivity activity, String text) {
        SearchView search = (SearchView) activity.findViewById(R.id.searchView);
        // Passing false for submit only changes the query text, which refills the suggestion
        // cursor without submitting a search.
        search.setQuery(text, false);
        Cursor cursor = search.getSuggestionsAdapter().getCursor();
        List<String> names = new ArrayList<>();
        // Reads the "cityName" column of every row; on an empty cursor isAfterLast is true at
        // once, so the list is empty.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            names.add(cursor.getString(cursor.getColumnIndex("cityName")));
        }
        return names;
    }

    /** Picks a suggestion as a tap on it would. */
    private static Intent choose(AddLocationActivity activity, int position) {
        AutoCompleteTextView field = (AutoCompleteTextView) activity.findViewById(R.id.search_src_text);
        // Parent and view are passed as null, and the position also serves as the row id.
        field.getOnItemClickListener().onItemClick(null, null, position, position);
        // Picking a suggestion must finish the add screen with RESULT_OK; the caller passes the
        // returned intent to whichever screen started it.
        assertTrue(activity.isFinishing());
        assertEquals(RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    /** The location names on the main screen's pages, in page order. */
    private static List<String> pages(Activity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.id_viewPager_mainview);
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        // The pager must hold exactly one child view per adapter page, so a leftover page for a
        // removed location fails here.
        assertEquals(pager.getChildCount(), adapter.getCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View page = adapter.getItem(i).getView();
            // Each page's view must be attached to this pager, not just created, before its
            // toolbar title is read.
            assertEquals(pager, page.getParent());
            names.add(((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        }
        return names;
    }

    /** Adds the first city offered for the text through "add city", and returns the add screen's result. */
    private static Intent addFromEdit(EditLocationActivity edit, String text) {
        // The click on the "add city" row starts the add screen for a result, which is then built
        // from the request that was recorded.
        edit.findViewById(R.id.id_LinLay_HoldingAddCity).performClick();
        Intent addRequest = shadowOf(edit).getNextStartedActivityForResult().intent;
        AddLocationActivity add = Robolectric.buildActivity(AddLocationActivity.class, addRequest).setup().get();
        // The returned list is ignored; the call only fills the suggestion cursor so that position
        // 0 exists for choose.
        suggestions(add, text);
        Intent added = choose(add, 0);
        // The chosen city is delivered to the edit screen as the framework would deliver it.
        shadowOf(edit).receiveResult(addRequest, RESULT_OK, added);
        // Laid out again so callers reading rows see the added city.
        DrawerTest.layout(edit);
        return added;
    }

    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so every
            // row must be on screen here.
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.id_EditLocation_Text)).getText().toString());
        }
        return names;
    }

    private static void tapRow(Activity activity, RecyclerView list, int position) {
        // The click goes to the row's parent layout, which in these tests deletes that location.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.id_linlay_editlocationParent).performClick();
        // Laid out after each tap so the next tap's position refers to the updated rows.
        DrawerTest.layout(activity);
    }

    /**
     * Adds a city through the drawer and expects it to become the last page, the last stored
     * location and the last city on the server.
     */
    @Test
    public void addedCityBecomesAPageAndIsPosted() throws Exception {
        NavigationDrawerActivity main = DrawerTest.startMainScreen(deviceId).get();
        // The server must already hold only Bangalore, the city the main screen starts with,
        // before anything is added.
        waitFor(() -> citiesOnServer().equals(Arrays.asList("Bangalore")));
        // Drawer row 1 opens the add screen.
        DrawerTest.tapDrawerRow(main, 1);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        AddLocationActivity add = Robolectric.buildActivity(AddLocationActivity.class, request).setup().get();

        List<String> pu = Arrays.asList("Punalur", "Pune", "Puri", "Puducherry");
        // "pu" and "PU" give the same four cities, and "Koz" finds "kozhikode" written in lower
        // case, so matching ignores case.
        assertEquals(pu, suggestions(add, "pu"));
        assertEquals(pu, suggestions(add, "PU"));
        assertEquals(Arrays.asList("kozhikode"), suggestions(add, "Koz"));
        // Repeats "pu" so that position 1 is Pune again; the previous "Koz" query left a single
        // row.
        suggestions(add, "pu");
        Intent result = choose(add, 1);
        assertEquals("Pune", result.getStringExtra("location_name_as_a_result_of_activity"));

        shadowOf(main).receiveResult(request, RESULT_OK, result);
        settle();
        assertEquals(Arrays.asList("Bangalore", "Pune"), pages(main));
        assertEquals(Arrays.asList("Bangalore", "Pune"), saved());
        // The server side is waited on rather than asserted at once.
        waitFor(() -> citiesOnServer().equals(Arrays.asList("Bangalore", "Pune")));
    }

    /**
     * Deletes two of three locations, survives a recreation, refuses to delete the last one, adds
     * one, and then checks what goes back to the main screen.
     */
    @Test
    public void editingDeletesAddsAndHandsTheChangesBack() throws Exception {
        // The three locations are stored before the main screen starts, so it opens with three
        // pages in this order.
        for (String city : new String[]{"Bangalore", "Pune", "Delhi"}) {
            UtilityClass.addLocationToSharedPreference(UtilityClass.createAlocationObjectAndAddtoList(city), 0);
        }
        NavigationDrawerActivity main = DrawerTest.startMainScreen(deviceId).get();
        assertEquals(Arrays.asList("Bangalore", "Pune", "Delhi"), pages(main));
        // Drawer row 2 opens the edit screen.
        DrawerTest.tapDrawerRow(main, 2);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // The controller is kept so that the screen can be recreated further down.
        ActivityController<EditLocationActivity> screen = Robolectric.buildActivity(EditLocationActivity.class, request).setup();
        EditLocationActivity edit = screen.get();
        RecyclerView list = (RecyclerView) edit.findViewById(R.id.id_editlocation_recycleview);
        assertEquals(Arrays.asList("Bangalore", "Pune", "Delhi"), rows(list));

        // Row 1 is Pune; deleting it updates storage immediately, and row 0 is then Bangalore.
        tapRow(edit, list, 1);
        assertEquals(Arrays.asList("Bangalore", "Delhi"), saved());
        tapRow(edit, list, 0);
        assertEquals(Arrays.asList("Delhi"), saved());
        // A rotation recreates the screen; the deletions so far are still handed back.
        edit = screen.recreate().get();
        list = (RecyclerView) edit.findViewById(R.id.id_editlocation_recycleview);
        DrawerTest.layout(edit);
        tapRow(edit, list, 0);
        // With one location left, the tap only shows this toast and storage stays unchanged.
        assertEquals("One Location Required", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Delhi"), saved());

        // A city added from the edit screen comes back under the edit screen's own extra key and
        // is appended after Delhi.
        assertEquals("Leh", addFromEdit(edit, "Leh").getStringExtra("location_name_as_a_result_of_activity_editlocation"));
        assertEquals(Arrays.asList("Delhi", "Leh"), rows(list));

        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        Intent changes = shadowOf(edit).getResultIntent();
        assertEquals(RESULT_OK, shadowOf(edit).getResultCode());
        // The back result reports 0, the row tapped for the second deletion, and counts both
        // deletions, including the one made before the recreation.
        assertEquals(0, changes.getIntExtra("position_deleted_in_edit", -1));
        assertEquals(2, changes.getIntExtra("number_of_deletions", -1));
        shadowOf(main).receiveResult(request, RESULT_OK, changes);
        settle();
        // The main screen applies the changes: the deleted cities lose their pages and Leh gains
        // one.
        assertEquals(Arrays.asList("Delhi", "Leh"), pages(main));
    }

    /**
     * Adding a city and deleting it in the same visit must leave the pages exactly as they were.
     */
    @Test
    public void addingThenDeletingACityKeepsOnePagePerLocationInOrder() throws Exception {
        for (String city : new String[]{"Pune", "Bangalore", "Delhi"}) {
            UtilityClass.addLocationToSharedPreference(UtilityClass.createAlocationObjectAndAddtoList(city), 0);
        }
        NavigationDrawerActivity main = DrawerTest.startMainScreen(deviceId).get();
        DrawerTest.tapDrawerRow(main, 2);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        EditLocationActivity edit = Robolectric.buildActivity(EditLocationActivity.class, request).setup().get();
        RecyclerView list = (RecyclerView) edit.findViewById(R.id.id_editlocation_recycleview);

        // Leh becomes row 3 after the three stored cities, so tapping row 3 removes it again.
        addFromEdit(edit, "Leh");
        tapRow(edit, list, 3);
        assertEquals(Arrays.asList("Pune", "Bangalore", "Delhi"), saved());

        edit.onBackPressed();
        shadowOf(main).receiveResult(request, RESULT_OK, shadowOf(edit).getResultIntent());
        settle();
        // pages() also fails if the pager keeps an extra child for the city that was added and
        // then removed.
        assertEquals(Arrays.asList("Pune", "Bangalore", "Delhi"), pages(main));
    }
}
