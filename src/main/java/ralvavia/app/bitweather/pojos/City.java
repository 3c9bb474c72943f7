package ralvavia.app.bitweather.pojos;

/**
 * A city the server holds for this device.
 */
public class City {
    String city;

    public String getCity() { return city; }
}
