/*
 * Shows up to five forecast days as selectable rows, each with a day name, weather icon and
 * max/min temperature. The selected day gets the fiftnper_transparent_black background, and the
 * others get seventyper_transparent_black. Selection lives in each day's is_checked flag inside
 * the shared forecast data, not in the adapter. onBindViewHolder colours rows from that flag,
 * onClick sets it on the tapped day and clears it on the other days before requesting a rebind,
 * and unCheckAllOther clears it on every day but the first. The tapped day's data object is then
 * passed to the HorizantalWeatherPredictionListener.
 */
package ralvavia.app.bitweather.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ralvavia.app.bitweather.R;
import ralvavia.app.bitweather.listeners.HorizantalWeatherPredictionListener;
import ralvavia.app.bitweather.pojos.HorizantalRecleWeatherObject;
import ralvavia.app.bitweather.pojos.ReturnedDataForcastFiveDays;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;
import ralvavia.app.bitweather.utils.UtilityClass;

import java.util.List;

public class HorizontalWeatherPredictionRecycleviewAdapter extends RecyclerView.Adapter<HorizontalWeatherPredictionRecycleviewAdapter.ViewHolder> implements View.OnClickListener{
    Context mContext;
    int selectedPosition = -1;
    public List<HorizantalRecleWeatherObject> horizantalRecleWeatherObjects = UtilityClass.getHorizantalRecleWeatherObject();
    ReturnedDataForcastFiveDays mReturnedDataForcastFiveDays;
    ReturnedDataForcastFiveDays.FiveDayPredictionData fiveDayPredictionData;
    ReturnedDataForcastFiveDays.FiveDayPredictionData fiveDayPredictionDataForCheckingTag;

    public HorizantalWeatherPredictionListener horizantalWeatherPredictionListener;

    public void setHorizantalWeatherPredictionListener(HorizantalWeatherPredictionListener horizantalWeatherPredictionListener) {
        this.horizantalWeatherPredictionListener = horizantalWeatherPredictionListener;
    }

    public HorizontalWeatherPredictionRecycleviewAdapter(ReturnedDataForcastFiveDays returnedDataForcastFiveDays) {
        mReturnedDataForcastFiveDays = returnedDataForcastFiveDays;
        // The degree string and background colours are read through this application context, not
        // the parent view's context.
        mContext = BitWeatherApplicationClass.getContext() ;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout linearLayoutHoldingHorizantalLayout;
        TextView textViewDay , textViewMaxTemp ,textViewMiniTemp;
        ImageView imageViewDisplayingWeatherType;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
                linearLayoutHoldingHorizantalLayout = (LinearLayout) itemView.findViewById(R.id.id_linearLayoutInflatingHorizantalReclerView);
                textViewDay = (TextView) itemView.findViewById(R.id.id_day_in_horizntal_weitherCondition);
                imageViewDisplayingWeatherType = (ImageView) itemView.findViewById(R.id.id_image_in_horizntal_weitherCondition);
                textViewMaxTemp = (TextView) itemView.findViewById(R.id.id_maximum_temp);
                textViewMiniTemp = (TextView) itemView.findViewById(R.id.id_minimum_temp);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflating_layout_horizontal_recyleview_weather, parent, false);
        ViewHolder vhItem = new ViewHolder(v, viewType);
        return vhItem;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The adapter itself handles every row's click; the tags set below tell onClick which
        // holder and which day were tapped.
        holder.linearLayoutHoldingHorizantalLayout.setOnClickListener(this);

        // With no forecast list, the row keeps its inflated content even though getItemCount still
        // reports five rows.
        if(mReturnedDataForcastFiveDays.getForcast_five() != null) {
            fiveDayPredictionData = mReturnedDataForcastFiveDays.getForcast_five().get(position);
            holder.textViewDay.setText(UtilityClass.getStringResourceForHindiOrEnglish(fiveDayPredictionData.getWeek_day()));
            holder.imageViewDisplayingWeatherType.setImageResource(UtilityClass.getImageAgainstWeather(fiveDayPredictionData.getWeather_main()));
            holder.textViewMaxTemp.setText(fiveDayPredictionData.getMax_temp() + " " + mContext.getResources().getString(R.string.degree_celsius));
            holder.textViewMiniTemp.setText(fiveDayPredictionData.getMin_temp() + " " + mContext.getResources().getString(R.string.degree_celsius));

            // Two tags are needed: the holder under the id key lets onClick recolour the row, and
            // the day object as the plain tag gives it the is_checked flag.
            holder.linearLayoutHoldingHorizantalLayout.setTag(R.id.id_holder_object,holder);
            holder.linearLayoutHoldingHorizantalLayout.setTag(fiveDayPredictionData);


            // Reading the tag back yields the day object just set, so the background follows that
            // day's current is_checked flag. Rebinding after notifyDataSetChanged is what removes
            // the highlight from other rows.
            fiveDayPredictionDataForCheckingTag = (ReturnedDataForcastFiveDays.FiveDayPredictionData) holder.linearLayoutHoldingHorizantalLayout.getTag();
            if (fiveDayPredictionDataForCheckingTag.is_checked()) {
                holder.linearLayoutHoldingHorizantalLayout.setBackgroundColor(mContext.getResources().getColor(R.color.fiftnper_transparent_black));
            } else {
                holder.linearLayoutHoldingHorizantalLayout.setBackgroundColor(mContext.getResources().getColor(R.color.seventyper_transparent_black));
            }
        }
    }

    @Override
    public int getItemCount() {
         // Shows at most five days: 3 days give 3 rows, and 7 days give 5. A null list also gives
         // 5 rows, which are left unbound.
         return mReturnedDataForcastFiveDays.getForcast_five()!= null && mReturnedDataForcastFiveDays.getForcast_five().size() <= 5 ? mReturnedDataForcastFiveDays.getForcast_five().size() : 5 ;
    }

    ReturnedDataForcastFiveDays.FiveDayPredictionData fiveDayPredictionDataInsideOnClick;

    @Override
    public void onClick(View view) {


        // Only rows bound with forecast data carry both tags, so clicks on rows bound without data
        // are ignored.
        if(view.getTag() != null && view.getTag(R.id.id_holder_object) != null) {

            ViewHolder viewHolder = (ViewHolder) view.getTag(R.id.id_holder_object);

            fiveDayPredictionDataInsideOnClick = (ReturnedDataForcastFiveDays.FiveDayPredictionData) view.getTag();

            // A day that is already checked keeps its colour and flag; only an unchecked day is
            // recoloured and marked here.
            if (!fiveDayPredictionDataInsideOnClick.is_checked()) {
                viewHolder.linearLayoutHoldingHorizantalLayout
                        .setBackgroundColor(mContext.getResources().getColor(R.color.fiftnper_transparent_black));

                fiveDayPredictionDataInsideOnClick.setIs_checked(true);
                viewHolder.linearLayoutHoldingHorizantalLayout.setTag(fiveDayPredictionDataInsideOnClick);
            }

            // Clears the flag on every other day and requests a full rebind so their rows lose the
            // highlight. The tapped day is matched by its week day value, so any other day with
            // the same value stays checked.
            for(int mCount = 0 ; mCount < mReturnedDataForcastFiveDays.getForcast_five().size() ; mCount++) {
                if(mReturnedDataForcastFiveDays.getForcast_five().get(mCount).getWeek_day() != fiveDayPredictionDataInsideOnClick.getWeek_day()){
                    mReturnedDataForcastFiveDays.getForcast_five().get(mCount).setIs_checked(false);
                    notifyDataSetChanged();
                }
            }
            // Pass the selected day's data on to the listener
            horizantalWeatherPredictionListener.setHorizantalOnClickListenerData(fiveDayPredictionDataInsideOnClick);
        }
    }
    /**
     * Clears is_checked on every day except index 0 and requests a rebind. It does not set index 0
     * checked, so that day keeps whatever flag it already had.
     */
    public void unCheckAllOther(){
        for (int mCount = 0; mCount < mReturnedDataForcastFiveDays.getForcast_five().size(); mCount++) {

            if(mCount != 0 ) {
                mReturnedDataForcastFiveDays.getForcast_five().get(mCount).setIs_checked(false);
            }
            notifyDataSetChanged();
        }
    }

}
