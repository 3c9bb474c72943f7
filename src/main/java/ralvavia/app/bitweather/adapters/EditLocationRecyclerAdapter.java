/*
 * Lists saved locations by name in a RecyclerView and reports a tap on a row to an
 * OnCustomCLickListener as that row's adapter position. Each row's parent LinearLayout carries the
 * click handler, and the backing list can be swapped with setDataLocationObject.
 */
package ralvavia.app.bitweather.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ralvavia.app.bitweather.R;
import ralvavia.app.bitweather.pojos.LocationObj;

import java.util.List;

public class EditLocationRecyclerAdapter  extends  RecyclerView.Adapter<EditLocationRecyclerAdapter.ItemViewHolder>{


    List<LocationObj> locationCities ;
    OnCustomCLickListener mListener;

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        LinearLayout linearLayoutParentEditLocation ;
        ImageView imageViewCross ;
        TextView textViewCityName ;
        public ItemViewHolder(View itemView,int viewType) {
            super(itemView);
            linearLayoutParentEditLocation = (LinearLayout) itemView.findViewById(R.id.id_linlay_editlocationParent);
            imageViewCross = (ImageView) itemView.findViewById(R.id.id_crossImage_editLocation);
            textViewCityName = (TextView) itemView.findViewById(R.id.id_EditLocation_Text);
        }

    }

    public EditLocationRecyclerAdapter(List<LocationObj> items) {
        locationCities = items;
    }



    /**
     * Must be called before any row is tapped, because the row click handler calls mListener
     * directly.
     */
    public void setOnCustomCLickListener(OnCustomCLickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnCustomCLickListener {
        public void onClick(int position);
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflating_layout_editlocation, parent, false);
        ItemViewHolder vhItem = new ItemViewHolder(v, viewType);
        return vhItem;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.textViewCityName.setText(locationCities.get(position).getName());

        holder.linearLayoutParentEditLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when the row was bound rather than looking it up
                // again, so it matches the list only until the list changes and the rows are
                // rebound.
                mListener.onClick(position);
            }
        });
    }

    /**
     * Only replaces the reference; the caller must call a notify method for the RecyclerView to
     * redraw with the new list.
     */
    public void setDataLocationObject(List<LocationObj> itemss) {
        locationCities = itemss;
    }




    @Override
    public int getItemCount()
    {
        // The row count follows the current list size, so the list must not be null.
        return locationCities.size();
    }



}
