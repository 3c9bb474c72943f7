/*
 * Sets up a fixed-size warning list of five rows. Position 0 gets the cities layout and every
 * later position the date-wise layout, and the holder records which one it holds in holderId.
 * onBindViewHolder sets nothing, so each row shows only what its inflated layout contains.
 */
package ralvavia.app.bitweather.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ralvavia.app.bitweather.R;

public class WarningRecyclerAdapter extends RecyclerView.Adapter<WarningRecyclerAdapter.ViewHolder> {

    private static final int TYPE_CITIES_NAME = 0;
    private static final int TYPE_DATEWISE_VALUES = 1;



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder=null;
        // getItemViewType returns only these two constants, so the null result is never reached
        // from it.
        if (viewType==TYPE_DATEWISE_VALUES){
             View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflating_layout_warning_vertical,parent,false);
            holder=new ViewHolder(v,viewType);
        }else if (viewType==TYPE_CITIES_NAME){
               View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflating_layout_warningcities,parent,false);
             holder=new ViewHolder(v2,viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


    }

    @Override
    public int getItemCount() {
        // Fixed count: one cities row followed by four date-wise rows.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {

        switch (position){
            case 0:
                return  TYPE_CITIES_NAME;

            default:
                return TYPE_DATEWISE_VALUES;
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder{

        int holderId;
        public ViewHolder(View itemView,int ViewType) {
            super(itemView);
            // Any type other than TYPE_CITIES_NAME is recorded as date-wise.
            if (ViewType == TYPE_CITIES_NAME) {
                holderId=TYPE_CITIES_NAME;

            }else {
                holderId=TYPE_DATEWISE_VALUES;
            }
        }
    }
}
