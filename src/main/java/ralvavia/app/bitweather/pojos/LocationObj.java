package ralvavia.app.bitweather.pojos;

/**
 * One saved location, kept by its city name.
 */
public class LocationObj {
    String name;

    public LocationObj(String name) { this.name = name; }

    public String getName() { return name; }
}
