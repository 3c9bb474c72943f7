/*
 * Shows an earthquake list in a RecyclerView. Row 0 is a header layout, and each later row shows
 * the region, magnitude and time of one quake. getItemViewType gives the header type only to
 * position 0, and onCreateViewHolder inflates the layout that matches the type. onBindViewHolder
 * maps adapter position p to list index p - 1, so the header shifts every entry down by one.
 */
package ralvavia.app.bitweather.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ralvavia.app.bitweather.R;
import ralvavia.app.bitweather.pojos.ReturnedDataEarhquake;

import java.util.ArrayList;
import java.util.List;

public class EarthquakeRecyclerAdapter extends RecyclerView.Adapter<EarthquakeRecyclerAdapter.ViewHolder> {


    ReturnedDataEarhquake.EarthquakeList earthquakeListSingleObj;
    List<ReturnedDataEarhquake.EarthquakeList> earthquakeList = new ArrayList<>();
    private static final int TYPE_FIRST_VIEW = 0;
    private static final int TYPE_SECOND_VIEW = 1;
    ReturnedDataEarhquake mReturnedDataEarhquake;

    public EarthquakeRecyclerAdapter(ReturnedDataEarhquake returnedDataEarhquake) {
        mReturnedDataEarhquake = returnedDataEarhquake;
        // The list reference comes straight from the returned data object and may be null;
        // getItemCount and onBindViewHolder both check for that.
        earthquakeList = mReturnedDataEarhquake.getEarthquake_list();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        public int holderId;   // This represents that which view this view holder belongs to.
        TextView texVwRegion,textViewMagnitude,textViewElapsedTime;
        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            // Header holders look up no views, so their TextView fields stay null and must not be
            // bound.
            if (viewType == TYPE_FIRST_VIEW) {
                holderId = TYPE_FIRST_VIEW;
            } else {
                texVwRegion = (TextView) itemView.findViewById(R.id.id_reginonTeVw_Earthquake);
                textViewElapsedTime = (TextView) itemView.findViewById(R.id.id_elapsdTmTeVw_Earthquake);
                textViewMagnitude = (TextView) itemView.findViewById(R.id.id_MagnitudeTeVw_Earthquake);
                holderId = TYPE_SECOND_VIEW;
            }

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vhItemSecondView = null;

        if (viewType == TYPE_FIRST_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflating_layoutone_earthquake, parent, false);
            vhItemSecondView = new ViewHolder(v, viewType);
        } else if (viewType == TYPE_SECOND_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflating_layouttwo_earthquake, parent, false);
            vhItemSecondView = new ViewHolder(v, viewType);
        }
        return vhItemSecondView;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Header rows are skipped, and position 0 is always the header, so position - 1 never goes
        // below zero here.
        if (holder.holderId == TYPE_SECOND_VIEW && earthquakeList != null) {
            earthquakeListSingleObj = earthquakeList.get(position - 1);
            holder.texVwRegion.setText(earthquakeListSingleObj.getRegion());
            holder.textViewMagnitude.setText(earthquakeListSingleObj.getMagnitude());
            holder.textViewElapsedTime.setText(earthquakeListSingleObj.getTime_IST());
        }
    }

    @Override
    public int getItemCount() {
        // Caps the rows at the header plus nine quakes: 4 quakes give 5 rows, and 15 quakes give
        // 10 rows showing only the first nine. A null list still reports 9 rows, and bind leaves
        // them as their inflated layouts.
        return earthquakeList != null ? earthquakeList.size() <= 9 ? earthquakeList.size() + 1 : 10 : 9 ;
    }

    @Override
    public int getItemViewType(int position) {
        // Switches on the position itself, so the constant TYPE_FIRST_VIEW also serves as the
        // header's position 0.
        switch (position) {
            case TYPE_FIRST_VIEW:
                return TYPE_FIRST_VIEW;
            default:
                return TYPE_SECOND_VIEW;
        }
    }
}
