package ralvavia.app.bitweather.pojos;

import java.util.List;

/**
 * One address component of a geocoding result, e.g. long_name "Bengaluru" typed locality, political.
 */
public class AddressComponentsGoogleAPI {
    String long_name;
    List<String> types;

    public String getLong_name() { return long_name; }
    public List<String> getTypes() { return types; }
}
