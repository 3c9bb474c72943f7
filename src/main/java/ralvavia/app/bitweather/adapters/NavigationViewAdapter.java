/*
 * Builds a navigation drawer list whose first row is a language-picker header and whose other rows
 * show string-resource titles. Position 0 maps to the header and every later position maps to
 * titles entry position minus one, so the list has one more row than there are titles. The header
 * reads the saved "Selected_language" preference to check a radio button. A new check saves the
 * code, tells the BaseActivity, closes the drawer and posts the user's preferences to the server
 * through this adapter as request listener. Taps on some radio buttons also log an analytics
 * event.
 */
package ralvavia.app.bitweather.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ralvavia.app.bitweather.R;
import ralvavia.app.bitweather.activities.BaseActivity;
import ralvavia.app.bitweather.apiobjects.AllUser;
import ralvavia.app.bitweather.listeners.ChangeToHindiNewsIntefc;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;
import ralvavia.app.bitweather.utils.FireBaseAnalyticsNameUtils;
import ralvavia.app.bitweather.utils.UtilityClass;
import ralvavia.app.bitweather.vollyserverapis.AppRequestListener;
import ralvavia.app.bitweather.vollyserverapis.BaseTask;

import java.util.List;

/**
 * Also serves as the AppRequestListener for the preference upload, but its three callbacks are
 * empty, so the outcome of that request is ignored.
 */
public class NavigationViewAdapter extends RecyclerView.Adapter<NavigationViewAdapter.ViewHolder> implements FireBaseAnalyticsNameUtils, AppRequestListener {
    Context mContext;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Holds string resource ids, not text; onBindViewHolder resolves them through mContext.
     */
    List<Integer> tiltlesInDrawer;
    Activity act;
    List<Integer> titleIcons;
    DrawerLayout mDrawerLayout;
    /**
     * Same activity as act; onCheckedChanged casts it to BaseActivity, so it must be one or a
     * language change throws ClassCastException.
     */
    Activity mActivity;
    public ChangeToHindiNewsIntefc changeToHindiNewsIntefc;

    public void setChangeToHindiNewsIntefc(ChangeToHindiNewsIntefc changeToHindiNewsIntefc) {
        this.changeToHindiNewsIntefc = changeToHindiNewsIntefc;
    }

    public NavigationViewAdapter(List<Integer> tiltlesInDrawer, Context context, DrawerLayout drawerLayout, Activity activity) {
        mContext = context;
        this.tiltlesInDrawer = tiltlesInDrawer;
        this.act = activity;
        this.mDrawerLayout = drawerLayout;
        this.mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder vhHeader = null;
        // Any view type other than the two constants falls through and returns null;
        // getItemViewType only produces those two.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item_row, parent, false);
            vhHeader = new ViewHolder(v, viewType);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_header, parent, false);
            vhHeader = new ViewHolder(v, viewType);
        }
        return vhHeader;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder.holderid == TYPE_ITEM) {
            // Position 0 is the header, so title rows shift down by one: position 3 shows
            // tiltlesInDrawer.get(2).
            holder.textView.setText(mContext.getResources().getString(tiltlesInDrawer.get(position - 1)));
        } else if (holder.holderid == TYPE_HEADER) {

            // Default is the empty string, which matches no case below, so with nothing saved no
            // radio button is checked.
            String lan = BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().
                    getString("Selected_language", "");
            // RadioGroup.check notifies the group's listener when the checked id changes, so
            // binding the header can run onCheckedChanged, which saves the code, closes the drawer
            // and posts preferences.
            switch (lan) {
                case "en":
                    holder.radioGroupEnglishHindi.check(R.id.id_radioButtonEnglishNavigationDraw);
                    break;
                case "hi":
                    holder.radioGroupEnglishHindi.check(R.id.id_radioButtonHindiNavigationDraw);
                    break;
                case "bn":
                    holder.radioGroupEnglishHindi.check(R.id.id_radioButtonBengaliNavigationDraw);
                    break;
                // Each stored code maps to one button id exactly as written here, and
                // onCheckedChanged writes back the same code for that button, so both switches
                // must be edited together.
                case "fr":
                    holder.radioGroupEnglishHindi.check(R.id.id_radioButtonMarathiNavigationDraw);
                    break;
                case "ja":
                    holder.radioGroupEnglishHindi.check(R.id.id_radioButtonKannadaNavigationDraw);
                    break;
                case "in":
                    holder.radioGroupEnglishHindi.check(R.id.id_radioButtonTamilNavigationDraw);
                    break;
            }
        }
        // Stores the adapter position on every row, header included, as an Integer tag.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return tiltlesInDrawer.size() + 1; // the number of items in the list will be +1 the titles including the header view.
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_HEADER;
        else
            return TYPE_ITEM;
    }

    /**
     * holderid is TYPE_ITEM for title rows and TYPE_HEADER for the header. Only the header looks
     * up and wires the language views, so those fields stay null on title rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
        TextView textView;
        int holderid;
        ImageView iconNavigationDrawer, imageView_upNdownArrow;
        ImageView iconNavigationDrawerFooter;
        TextView textViewFooter;
        RadioGroup radioGroupEnglishHindi;
        RadioButton radioButtonEnglish;
        RadioButton radioButtonHindi;
        RadioButton radioButtonBengali;
        RadioButton radioButtonMarathi;
        RadioButton radioButtonKannada;
        RadioButton radioButtonTamil;

        RelativeLayout RelLayHolding_IconNlanguge;
        TextView textViewLanguae;

        public ViewHolder(View itemView, int ViewType) {
            super(itemView);
            // Anything other than TYPE_ITEM is treated as the header here.
            if (ViewType == TYPE_ITEM) {
                textView = (TextView) itemView.findViewById(R.id.id_rowText);
                holderid = TYPE_ITEM;
            } else {
                RelLayHolding_IconNlanguge = (RelativeLayout) itemView.findViewById(R.id.id_RelLay_Holding_Language_N_Icon);
                // Tapping the header's language row goes to onClick, which toggles the radio group
                // through doClickChanges.
                RelLayHolding_IconNlanguge.setOnClickListener(this);
                imageView_upNdownArrow = (ImageView) itemView.findViewById(R.id.id_image_collapseandUp_inLanguage);
                textViewLanguae = (TextView) itemView.findViewById(R.id.id_lanuageTextView_navigationDrawer);

                radioGroupEnglishHindi = (RadioGroup) itemView.findViewById(R.id.id_RadioGroup_EnglishAndHindi);
                // Check changes, whether from a tap or from check() in onBindViewHolder, go to
                // onCheckedChanged.
                radioGroupEnglishHindi.setOnCheckedChangeListener(this);

                radioButtonEnglish = (RadioButton) itemView.findViewById(R.id.id_radioButtonEnglishNavigationDraw);
                radioButtonEnglish.setOnClickListener(this);
                radioButtonHindi = (RadioButton) itemView.findViewById(R.id.id_radioButtonHindiNavigationDraw);
                radioButtonHindi.setOnClickListener(this);

                radioButtonBengali = (RadioButton) itemView.findViewById(R.id.id_radioButtonBengaliNavigationDraw);
                radioButtonBengali.setOnClickListener(this);

                radioButtonMarathi = (RadioButton) itemView.findViewById(R.id.id_radioButtonMarathiNavigationDraw);
                radioButtonMarathi.setOnClickListener(this);

                radioButtonKannada = (RadioButton) itemView.findViewById(R.id.id_radioButtonKannadaNavigationDraw);
                radioButtonKannada.setOnClickListener(this);

                radioButtonTamil = (RadioButton) itemView.findViewById(R.id.id_radioButtonTamilNavigationDraw);
                radioButtonTamil.setOnClickListener(this);

                holderid = TYPE_HEADER;

            }
        }

        @Override
        public void onClick(View v) {
            Bundle bundle_english;
            switch (v.getId()) {

                case R.id.id_RelLay_Holding_Language_N_Icon:
                    doClickChanges();
                    break;
                // Only the English, Hindi and Bengali buttons log a "navigation_drawer" event with
                // "event" and "button" keys; taps on the other three buttons log nothing.
                case R.id.id_radioButtonEnglishNavigationDraw:
                    bundle_english = UtilityClass.getBundle();
                    bundle_english.putString("event", "click");
                    bundle_english.putString("button", "english_navigation_drawer");
                    UtilityClass.logEventFirebse("navigation_drawer", bundle_english);
                    break;

                case R.id.id_radioButtonHindiNavigationDraw:
                    Bundle bundle_hindi = UtilityClass.getBundle();
                    bundle_hindi.putString("event", "click");
                    bundle_hindi.putString("button", "hindi_navigation_drawer");
                    UtilityClass.logEventFirebse("navigation_drawer", bundle_hindi);
                    break;

                case R.id.id_radioButtonBengaliNavigationDraw:
                    Bundle bundle_bengali = UtilityClass.getBundle();
                    bundle_bengali.putString("event", "click");
                    bundle_bengali.putString("button", "bengali_navigation_drawer");
                    UtilityClass.logEventFirebse("navigation_drawer", bundle_bengali);
                    break;
            }

        }

        /**
         * Shows or hides the language choices and flips the arrow icon.
         */

        public void doClickChanges() {
            // Visibility is the only state used: VISIBLE becomes GONE with a down arrow, and any
            // other value, including INVISIBLE, becomes VISIBLE with an up arrow.
            if (radioGroupEnglishHindi.getVisibility() == View.VISIBLE) {
                //to hide
                radioGroupEnglishHindi.setVisibility(View.GONE);
                imageView_upNdownArrow.setImageResource(R.drawable.icon_downarrow_white);

            } else {
                //to show
                radioGroupEnglishHindi.setVisibility(View.VISIBLE);

                imageView_upNdownArrow.setImageResource(R.drawable.icon_uparrow_white);
            }
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {


            switch (checkedId) {
                case R.id.id_radioButtonEnglishNavigationDraw:
                    BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit().
                            putString("Selected_language", "en").commit();
                    ((BaseActivity) mActivity).setLanguage("en");

                    break;
                case R.id.id_radioButtonHindiNavigationDraw:
                    BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit().
                            putString("Selected_language", "hi").commit();
                    ((BaseActivity) mActivity).setLanguage("hi");

                    break;

                case R.id.id_radioButtonBengaliNavigationDraw:
                    BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit().
                            putString("Selected_language", "bn").commit();
                    ((BaseActivity) mActivity).setLanguage("bn");
                    break;


                case R.id.id_radioButtonMarathiNavigationDraw:
                    BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit().
                            putString("Selected_language", "fr").commit();
                    ((BaseActivity) mActivity).setLanguage("fr");
                    break;

                case R.id.id_radioButtonKannadaNavigationDraw:
                    BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit().
                            putString("Selected_language", "ja").commit();
                    ((BaseActivity) mActivity).setLanguage("ja");
                    break;

                case R.id.id_radioButtonTamilNavigationDraw:
                    BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit().
                            putString("Selected_language", "in").commit();
                    ((BaseActivity) mActivity).setLanguage("in");

                    break;

            }

            // These steps sit outside the switch, so they run for any checkedId, including an id
            // no case matches.
            if (mDrawerLayout.isDrawerVisible(Gravity.START)) {
                mDrawerLayout.closeDrawer(Gravity.START);
            }

            postDataUserPreferenceAPI();
        }


    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> request) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> request) {

    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> request) {

    }


    /**
     * Sends to baseUrlBitWeather plus the preference-save path, with a body from
     * UtilityClass.getPostDataUserPreference and this adapter as the listener whose callbacks do
     * nothing.
     */
    public void postDataUserPreferenceAPI() {

        String url = UtilityClass.baseUrlBitWeather + "/v1/bitusers/preference-save/";
        AllUser.getInstance().postDataUserPreference(url, this, mContext, UtilityClass.getPostDataUserPreference());
    }

}
