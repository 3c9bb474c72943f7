/*
 * Lists the saved locations and lets the user remove them by tapping, as long as at least one
 * remains, or add one through AddLocationActivity for a result. Removals go straight to shared
 * preferences, while the in-memory list and adapter are updated to match. changedOrNot,
 * positionDeleted and noOfDeletions record what happened, survive recreation through the saved
 * state, and are returned to the caller as a result on back.
 */
package ralvavia.app.bitweather.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import ralvavia.app.bitweather.R;
import ralvavia.app.bitweather.adapters.EditLocationRecyclerAdapter;
import ralvavia.app.bitweather.constants.Constants;
import ralvavia.app.bitweather.pojos.LocationObj;
import ralvavia.app.bitweather.utils.UtilityClass;

import java.util.List;

public class EditLocationActivity extends BaseActivity implements View.OnClickListener {


    LinearLayout  linLayoutHoldingAddCity;
    LinearLayoutManager llmEditLocation;
    RecyclerView editLocationRecycleView;
    List<LocationObj> locations;
    List<String> locationSelected;
    EditLocationRecyclerAdapter editLocationRecyclerAdapter;
    /**
     * Static, so it is shared by all instances. onCreate resets it for each new screen, or takes it
     * back from the saved state when the screen is recreated.
     */
    static boolean changedOrNot;
    /**
     * positionDeleted keeps only the last removed index, and noOfDeletions counts every removal.
     * Removing position 2 and then 0 gives positionDeleted 0 and noOfDeletions 2.
     */
    Integer positionDeleted,noOfDeletions;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_location);

        locations = UtilityClass.getListOfLocationObjFromSharedPreference();
        changedOrNot = savedInstanceState != null && savedInstanceState.getBoolean("changedOrNot");
        noOfDeletions = savedInstanceState != null ? savedInstanceState.getInt("noOfDeletions") : 0;
        // Stays null when no removal has happened, which later decides whether deletion extras are
        // returned.
        positionDeleted = savedInstanceState != null ? (Integer) savedInstanceState.getSerializable("positionDeleted") : null;
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        if(toolbar != null) {
            setSupportActionBar(toolbar);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setTitle(getResources().getString(R.string.edit_location));

        linLayoutHoldingAddCity = (LinearLayout) findViewById(R.id.id_LinLay_HoldingAddCity);
        linLayoutHoldingAddCity.setOnClickListener(this);
        editLocationRecycleView = (RecyclerView) findViewById(R.id.id_editlocation_recycleview);
        llmEditLocation = new LinearLayoutManager(this);
        llmEditLocation.setOrientation(LinearLayoutManager.VERTICAL);
        editLocationRecycleView.setLayoutManager(llmEditLocation);
        editLocationRecyclerAdapter = new EditLocationRecyclerAdapter(locations);
        editLocationRecyclerAdapter.setOnCustomCLickListener(new EditLocationRecyclerAdapter.OnCustomCLickListener() {
            @Override
            public void onClick(int position) {
                // Refuses to remove the last remaining location.
                if (locations.size()!=1) {
                    changedOrNot = true;
                    positionDeleted = position;
                    noOfDeletions++;
                    Toast.makeText(getApplicationContext(),"Location "+locations.get(position).getName()+" is removed",Toast.LENGTH_SHORT).show();
                    editLocationRecyclerAdapter.notifyItemRemoved(position);
                    // Refreshes the rows after the removed one so that later taps report their
                    // shifted positions.
                    editLocationRecyclerAdapter.notifyItemRangeChanged(position,locations.size());
                    // Both the toast and this call read locations.get(position), so they must run
                    // before the list entry is removed.
                    UtilityClass.removeLocationObjectFromLocationSP(locations.get(position));
                    locations.remove(position);
                } else {
                    Toast.makeText(EditLocationActivity.this, "One Location Required", Toast.LENGTH_SHORT).show();
                }
            }
        });
        editLocationRecycleView.setAdapter(editLocationRecyclerAdapter);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_LinLay_HoldingAddCity: {
                // Marked as changed even if the add screen is later cancelled.
                changedOrNot = true;
                Intent addLocationIntent = new Intent(this, AddLocationActivity.class);
                addLocationIntent.putExtra("star_add_location_from_edit_location_identifier","star_add_location_from_edit_location_identifier");
                startActivityForResult(addLocationIntent, Constants.START_ADD_LOCATION_FROM_EDIT_LOCATION_IDENTIFIER_INTEGER);
                break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == Constants.START_ADD_LOCATION_FROM_EDIT_LOCATION_IDENTIFIER_INTEGER) {

        }

        // Handled by result code alone; on RESULT_OK the data intent is read without a null check.
        switch (resultCode) {
            case RESULT_OK : {
                if(data.getStringExtra("location_name_as_a_result_of_activity_editlocation") != null) {
                   // The new location goes to the end of the list. The list is then reloaded from preferences,
                   // and later deletions act on that reloaded list.
                   UtilityClass.addLocationToSharedPreference(UtilityClass.createAlocationObjectAndAddtoList(data.getStringExtra("location_name_as_a_result_of_activity_editlocation")), 0);
                    locations = UtilityClass.getListOfLocationObjFromSharedPreference();
                    EditLocationRecyclerAdapter editLocRecyclerAdapter = (EditLocationRecyclerAdapter) editLocationRecycleView.getAdapter();
                    editLocRecyclerAdapter.setDataLocationObject(locations);
                    editLocRecyclerAdapter.notifyDataSetChanged();
                }
                break;
            }
            case RESULT_CANCELED: {
                break;
            }
    }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the change flag, count and last position across recreation such as rotation.
        outState.putBoolean("changedOrNot", changedOrNot);
        outState.putInt("noOfDeletions", noOfDeletions);
        outState.putSerializable("positionDeleted", positionDeleted);
    }

    @Override
    public void onBackPressed() {
        // With no change, back behaves normally and no result is set; otherwise a RESULT_OK result
        // is returned.
        if (changedOrNot == true) {
            startActivityAsaResultOfFrmNaviDrawActivty();
        } else {
            super.onBackPressed();
        }

    }public void startActivityAsaResultOfFrmNaviDrawActivty() {
        Intent intent = new Intent();
        intent.putExtra("identifier_string_as_a_result_of_navigationdrawer" ,"identifier_string_as_a_result_of_navigationdrawer");
        // Deletion extras are sent only after at least one removal; after an add alone, only the
        // identifier extra is returned.
        if (positionDeleted != null) {
            intent.putExtra("position_deleted_in_edit", positionDeleted);
            intent.putExtra("number_of_deletions",noOfDeletions);
        }
        setResult(RESULT_OK, intent);
        finish();

    }

}
