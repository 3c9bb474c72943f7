/*
 * Fixes BaseTask's reply type to ReturnedDataFirstTimeUserRegistration, so getDataObject holds the
 * parsed registration reply. The method, URL, tag and both listeners pass straight through to
 * BaseTask.
 */
package ralvavia.app.bitweather.vollyserverapis;

import ralvavia.app.bitweather.apiobjects.AppNetworkError;
import ralvavia.app.bitweather.pojos.ReturnedDataFirstTimeUserRegistration;

public class UserRegistrationServiceClass extends BaseTask<ReturnedDataFirstTimeUserRegistration> {

    public UserRegistrationServiceClass(int method, String url, AppNetworkError networkError, String requestTag, AppRequestListener appRequestListener) {
        super(method, url, networkError, requestTag, appRequestListener, ReturnedDataFirstTimeUserRegistration.class);
    }
}
