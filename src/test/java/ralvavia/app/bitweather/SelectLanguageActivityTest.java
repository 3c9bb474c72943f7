/*
 * Drives the language screen by clicking its views. One test checks that Next without a choice
 * only shows a toast and starts nothing, then that choosing English starts the main screen and
 * finishes the activity. The other clicks each radio button in turn and reads the code stored
 * under Selected_language.
 */
package ralvavia.app.bitweather;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import ralvavia.app.bitweather.activities.NavigationDrawerActivity;
import ralvavia.app.bitweather.activities.SelectLanguageActivity;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectLanguageActivityTest extends AppTestBase {

    @Test
    public void nextNeedsALanguageThenOpensTheMainScreen() {
        SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();

        // No language has been chosen yet.
        activity.findViewById(R.id.id_nextTextView_SelectLanguage).performClick();
        assertEquals("Please select a language", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The screen stays open so the user can still pick.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.id_radioButtonEnglish).performClick();
        activity.findViewById(R.id.id_nextTextView_SelectLanguage).performClick();
        // getNextStartedActivity removes the intent it returns, and a null here would fail the
        // next line.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(NavigationDrawerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachButtonStoresItsLanguageCode() {
        SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        // Paired with codes by index: a new button needs its code at the same position, and both
        // arrays must stay the same length.
        int[] buttons = {R.id.id_radioButtonEnglish, R.id.id_radioButtonHindi, R.id.id_radioButtonBengali,
                R.id.id_radioButtonKanadda, R.id.id_radioButtonTamil, R.id.id_radioButtonMarathi};
        String[] codes = {"en", "hi", "bn", "ja", "in", "fr"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Each click overwrites the same key, so the value is read right after each click.
            assertEquals(codes[i], BitWeatherApplicationClass.getLocationGeoLangAndrdIdSharedPreference()
                    .getString("Selected_language", null));
        }
    }
}
