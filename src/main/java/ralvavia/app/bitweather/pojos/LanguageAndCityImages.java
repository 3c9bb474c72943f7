package ralvavia.app.bitweather.pojos;

/**
 * An image the registration reply lists for a language or a city.
 */
public class LanguageAndCityImages {
    String name, image_url;
}
