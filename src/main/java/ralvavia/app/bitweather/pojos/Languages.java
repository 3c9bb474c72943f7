package ralvavia.app.bitweather.pojos;

/**
 * A language code the server holds for this device.
 */
public class Languages {
    String language;

    public String getLanguage() { return language; }
}
