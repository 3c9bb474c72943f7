package ralvavia.app.bitweather.pojos;

import java.util.List;

/**
 * The body of preference-save: device id, chosen language and saved location names.
 */
public class PostDataUserPreference {
    String device_id, language;
    List<String> cities;

    public PostDataUserPreference(String device_id, String language, List<String> cities) {
        this.device_id = device_id;
        this.language = language;
        this.cities = cities;
    }
}
