/*
 * Shows news items, each with an image, title, description and publication date, picking a Hindi
 * or English list from the saved "Selected_language" preference. getItemCount and onBindViewHolder
 * both reread that preference into the static hindiOrEnglish flag, so the list follows the latest
 * saved value. The row count is capped at two. Images load from Picasso's offline cache first and
 * retry from the network on a miss. A tap on a row hands that row's NewsContent to the
 * StartActivityListener.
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
import ralvavia.app.bitweather.listeners.StartActivityListener;
import ralvavia.app.bitweather.pojos.PicassoCache;
import ralvavia.app.bitweather.pojos.ReturnedDataNewsUpdate;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;

import java.util.List;

public class NewsRecyclerAdapter extends RecyclerView.Adapter<NewsRecyclerAdapter.ViewHolder> implements View.OnClickListener{

    ReturnedDataNewsUpdate mReturnedDataNewsUpdate;
    Context mContext;
    /**
     * This flag is static and shared by every instance. Each bind and each count overwrites it
     * from the preference.
     */
    public static boolean hindiOrEnglish=false;
    /**
     * Points to whichever holder was bound last; each bind replaces it.
     */
    ViewHolder viewHolderToUseInOtherPlaces;
    /**
     * Must be set before any row is tapped, because onClick calls it without a null check.
     */
    public StartActivityListener startActivityListener;
    public void setStartActivityListener(StartActivityListener startActivityListener) {
        this.startActivityListener = startActivityListener;
    }

  /**
   * Both setters only write the static flag, and the next bind or count overwrites it from the
   * preference.
   */
  public static void setToHindiBooleanTrue(boolean trueValue){
      hindiOrEnglish=trueValue;
  }
    public static void setToEnglishBooleanFalse(boolean falseValue){

        hindiOrEnglish=falseValue;
    }

    public NewsRecyclerAdapter(ReturnedDataNewsUpdate returnedDataNewsUpdate){

        mReturnedDataNewsUpdate=returnedDataNewsUpdate;
        mContext= BitWeatherApplicationClass.getContext();
    }

   /**
    * Shared by all rows and replaced on each bind; the image error callback reads it when it
    * fires, not when it was registered.
    */
   List<ReturnedDataNewsUpdate.NewsContent> newsContent;
    Integer sizeOfListToShow;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflating_layout_news,parent,false);
        ViewHolder vhItem=new ViewHolder(v,viewType);
        return vhItem;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {

        viewHolderToUseInOtherPlaces=holder;
       String hindi_eng_to_check= BitWeatherApplicationClass.
                getLocationGeoLangAndrdIdSharedPreference().
                getString("Selected_language", "en");
        // Any saved value other than "en", such as "hi" or "bn", selects the Hindi list.
        if(hindi_eng_to_check.equals("en"))
            hindiOrEnglish=false;
        else
            hindiOrEnglish=true;

        if(mReturnedDataNewsUpdate!=null){
            // Nothing is bound unless both lists are present, even though only one is shown; the
            // row then keeps whatever the inflated layout shows.
            if (mReturnedDataNewsUpdate.getNews_hindi()!=null&&mReturnedDataNewsUpdate.getNews_english()!=null)
        {newsContent=hindiOrEnglish?mReturnedDataNewsUpdate.getNews_hindi()
                :mReturnedDataNewsUpdate.getNews_english();
            if(newsContent!=null){
                // Null or empty URLs skip the image load, so the holder keeps its current image.
                if(newsContent.get(position).getImage_url()!=null&&!newsContent.get(position).getImage_url().isEmpty()){
                    // Try the offline cache first, fall back to the network on a miss
                    PicassoCache.getPicassoInstance(mContext)
                            .load(newsContent.get(position).getImage_url())
                            .placeholder(R.drawable.image_plchldr_news)
                            .networkPolicy(NetworkPolicy.OFFLINE)
                            .into(holder.imageViewNews, new Callback() {
                                @Override
                                public void onSuccess() {

                                }
                                @Override
                                public void onError() {
                                    PicassoCache.getPicassoInstance(mContext)
                                            .load(newsContent.get(position).getImage_url())
                                            .placeholder(R.drawable.image_plchldr_news)
                                            .error(R.drawable.image_plchldr_news)
                                            .into(holder.imageViewNews);
                                }
                            });

                }


                holder.textViewNewsTitle.setText(newsContent.get(position).getTitle());
                holder.textViewNewsDescription.setText(newsContent.get(position).getDescription());
                holder.textViewNewsPubDate.setText(newsContent.get(position).getPubdate());
            }
            // The tag carries the item itself, which onClick reads back and passes on.
            holder.linerLayotParntNewsInflating.setTag(newsContent.get(position));
            holder.linerLayotParntNewsInflating.setOnClickListener(this);
        }}



    }

    @Override
    public int getItemCount() {

        // Starts at two, the cap, and drops only when the selected list is shorter. With five
        // Hindi items the count is 2; with one English item it is 1; with an empty list it is 0.
        int numberOfitems=2;
        hindiOrEnglish=!BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().getString("Selected_language", "en").equals("en");
        // If the data or either list is null the count stays 2, and onBindViewHolder then binds
        // nothing into those rows.
        if(mReturnedDataNewsUpdate!=null )
            if((mReturnedDataNewsUpdate.getNews_english()!=null&&mReturnedDataNewsUpdate.getNews_hindi()!=null)
                    ){
                if(hindiOrEnglish){
                    if(mReturnedDataNewsUpdate.getNews_hindi().size()<2){
                        numberOfitems=mReturnedDataNewsUpdate.getNews_hindi().size();
                    }
                }
                else if(mReturnedDataNewsUpdate.getNews_english().size()<2){
                    numberOfitems=mReturnedDataNewsUpdate.getNews_english().size();
                }

            }

        return numberOfitems;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout linerLayotParntNewsInflating;
        ImageView imageViewNews;
        TextView textViewNewsTitle;
        TextView textViewNewsDescription;
        TextView textViewNewsPubDate;

        public ViewHolder(View itemView,int ViewType) {
            super(itemView);

            linerLayotParntNewsInflating=(LinearLayout)itemView.findViewById(R.id.id_lnrLayout_infltingNews);
            imageViewNews=(ImageView)itemView.findViewById(R.id.id_news_image);
            textViewNewsTitle=(TextView)itemView.findViewById(R.id.id_news_Title);
            textViewNewsDescription=(TextView)itemView.findViewById(R.id.id_news_Description);
            textViewNewsPubDate=(TextView)itemView.findViewById(R.id.id_news_date);
        }

    }

    @Override
    public void onClick(View view) {
        // Only the row's root layout registers this listener, so that id is the only case.
        switch (view.getId()){
            case R.id.id_lnrLayout_infltingNews:
                ReturnedDataNewsUpdate.NewsContent newsCntent=(ReturnedDataNewsUpdate.NewsContent )view.getTag();
                startActivityListener.startActivityMethod(newsCntent);
                break;
        }
    }
}
