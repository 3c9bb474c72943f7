package ralvavia.app.bitweather.pojos;

import java.util.List;

/**
 * Google geocoding reply: the results, each with its address components.
 */
public class ReturnedDataGooleLocationAPI {
    List<Result> results;

    public List<Result> getResults() { return results; }

    public class Result {
        List<AddressComponentsGoogleAPI> address_components;

        public List<AddressComponentsGoogleAPI> getAddress_components() { return address_components; }
    }
}
