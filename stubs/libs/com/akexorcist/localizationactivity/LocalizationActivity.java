// Stand-in for LocalizationActivity (no registry serves it here): an AppCompatActivity whose
// resources, and the application's, use a language chosen at run time and kept in preferences.
package com.akexorcist.localizationactivity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Locale;

public class LocalizationActivity extends AppCompatActivity {
    private static final String KEY = "language";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyLanguage();
        super.onCreate(savedInstanceState);
    }

    /** A non-empty language becomes the current one; an empty one is ignored. */
    public void setDefaultLanguage(String language) {
        if (language != null && !language.isEmpty()) {
            prefs().edit().putString(KEY, language).commit();
        }
    }

    /** Stores another language than the current one and recreates the activity in it. */
    public void setLanguage(String language) {
        if (language == null || language.isEmpty()
                || language.equals(prefs().getString(KEY, ""))) {
            return;
        }
        prefs().edit().putString(KEY, language).commit();
        applyLanguage();
        recreate();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("localization_activity_stand_in", MODE_PRIVATE);
    }

    private void applyLanguage() {
        String language = prefs().getString(KEY, "");
        if (language.isEmpty()) {
            return;
        }
        Locale locale = new Locale.Builder().setLanguage(language).build();
        update(getResources(), locale);
        update(getApplicationContext().getResources(), locale);
    }

    private static void update(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
