/*
 * Runs the onboarding screen where the user picks an app language from a radio group before
 * reaching the main navigation screen. Each change of the checked button logs an analytics event,
 * remembers a display name in a field, writes a short language code to shared preferences under
 * "Selected_language" and styles the Next text view as an active white button. Tapping Next opens
 * NavigationDrawerActivity and finishes this screen only once some button is checked; otherwise it
 * shows a toast. SettingsActivity tests whether that same preference key exists to decide where
 * its notification leads.
 */
package ralvavia.app.bitweather.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import ralvavia.app.bitweather.R;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;
import ralvavia.app.bitweather.utils.FireBaseAnalyticsNameUtils;
import ralvavia.app.bitweather.utils.UtilityClass;

import com.google.firebase.analytics.FirebaseAnalytics;

public class SelectLanguageActivity extends BaseActivity implements View.OnClickListener,FireBaseAnalyticsNameUtils {

    RadioGroup selectLanguageRadioGroup;
    TextView nextButtonTextView;
    /**
     * Display name of the most recent choice; it stays null until the radio group first reports a
     * change.
     */
    String selctedLanguage = null;
    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        setContentView(R.layout.activity_select_language);

        selectLanguageRadioGroup = (RadioGroup)findViewById(R.id.id_RadioGroup_selectLanguage);
        nextButtonTextView = (TextView)findViewById(R.id.id_nextTextView_SelectLanguage);
        // The click goes to onClick below. onClick checks the radio group itself, so a tap before
        // any choice only shows a toast.
        nextButtonTextView.setOnClickListener(this);

        // Called each time the checked button changes, with i set to the id of the newly checked
        // button.
        selectLanguageRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Although default is written between the cases, Java still tests every case label
                // first. The Hindi branch therefore runs only for an id that matches none of the
                // five named buttons. That includes the -1 that RadioGroup passes when its check
                // is cleared.
                switch (i) {
                    case R.id.id_radioButtonEnglish:
                        // Every branch follows the same pattern: build an event bundle, log it
                        // under "SelectLanguageOnBoarding", store the choice, then restyle Next.
                        // Only the button label, display name and stored code differ between
                        // branches.
                        Bundle radioEnglish = UtilityClass.getBundle();
                        radioEnglish.putString("event", "click");
                        radioEnglish.putString("button", "English");
                        UtilityClass.logEventFirebse("SelectLanguageOnBoarding", radioEnglish);
                        selctedLanguage = "English";
                        // commit() writes synchronously, so the code is saved before the user can
                        // press Next and leave this screen.
                        BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit().putString("Selected_language", "en").commit();
                        // These three updates make Next look enabled after any choice. Whether
                        // navigation happens is still decided in onClick.
                        nextButtonTextView.setClickable(true);
                        nextButtonTextView.setTextColor(getResources().getColor(R.color.white));
                        nextButtonTextView.setText(R.string.next);
                        break;
                    default:
                        // Reached for the Hindi button and for any id without a case of its own;
                        // it logs and stores the Hindi choice.
                        Bundle radioHindi = UtilityClass.getBundle();
                        radioHindi.putString("event", "click");
                        radioHindi.putString("button", "hindi");
                        UtilityClass.logEventFirebse("SelectLanguageOnBoarding", radioHindi);
                        selctedLanguage = "Hindi";
                        BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit().putString("Selected_language", "hi").commit();
                        nextButtonTextView.setClickable(true);
                        nextButtonTextView.setTextColor(getResources().getColor(R.color.white));
                        nextButtonTextView.setText(R.string.next);
                        break;
                    case R.id.id_radioButtonBengali:
                        Bundle radioBengali = UtilityClass.getBundle();
                        radioBengali.putString("event", "click");
                        radioBengali.putString("button", "Bengali");
                        UtilityClass.logEventFirebse("SelectLanguageOnBoarding", radioBengali);
                        selctedLanguage = "Bengali";
                        BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit().putString("Selected_language", "bn").commit();
                        nextButtonTextView.setClickable(true);
                        nextButtonTextView.setTextColor(getResources().getColor(R.color.white));
                        nextButtonTextView.setText(R.string.next);
                        break;
                    case R.id.id_radioButtonKanadda:
                        Bundle radioKannada = UtilityClass.getBundle();
                        radioKannada.putString("event", "click");
                        radioKannada.putString("button", "kannada");
                        UtilityClass.logEventFirebse("SelectLanguageOnBoarding", radioKannada);
                        selctedLanguage = "Kanadda";
                        BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit().putString("Selected_language", "ja").commit();
                        nextButtonTextView.setClickable(true);
                        nextButtonTextView.setTextColor(getResources().getColor(R.color.white));
                        nextButtonTextView.setText(R.string.next);
                        break;
                    case R.id.id_radioButtonTamil:
                        Bundle radioTamil = UtilityClass.getBundle();
                        radioTamil.putString("event", "click");
                        radioTamil.putString("button", "tamil");
                        UtilityClass.logEventFirebse("SelectLanguageOnBoarding", radioTamil);
                        selctedLanguage = "Tamil";
                        BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit().putString("Selected_language", "in").commit();
                        nextButtonTextView.setClickable(true);
                        nextButtonTextView.setTextColor(getResources().getColor(R.color.white));
                        nextButtonTextView.setText(R.string.next);
                        break;
                    case R.id.id_radioButtonMarathi:
                        Bundle radioMarathi = UtilityClass.getBundle();
                        radioMarathi.putString("event", "click");
                        radioMarathi.putString("button", "marathi");
                        UtilityClass.logEventFirebse("SelectLanguageOnBoarding", radioMarathi);
                        selctedLanguage = "Marathi";
                        BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference().edit().putString("Selected_language", "fr").commit();
                        nextButtonTextView.setClickable(true);
                        nextButtonTextView.setTextColor(getResources().getColor(R.color.white));
                        nextButtonTextView.setText(R.string.next);
                        break;
                }
            }
        });


    }
    @Override
    public void onClick(View view) {
        // getCheckedRadioButtonId returns -1 when no button is checked. The check reads the widget
        // state rather than selctedLanguage.
        if(selectLanguageRadioGroup.getCheckedRadioButtonId()==-1)
        {
            Toast.makeText(getApplicationContext(), "Please select a language", Toast.LENGTH_SHORT).show();
        }
        else {
            Intent intent = new Intent(SelectLanguageActivity.this,NavigationDrawerActivity.class);
            startActivity(intent);
            // finish() removes this screen from the back stack, so Back from the navigation screen
            // does not return to language selection.
            finish();
        }
    }
}
