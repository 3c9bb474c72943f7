/*
 * Single-method callback handing one NewsContent item from a news update response to its
 * implementer.
 */
package ralvavia.app.bitweather.listeners;

import ralvavia.app.bitweather.pojos.ReturnedDataNewsUpdate;

public interface StartActivityListener {
    public void startActivityMethod(ReturnedDataNewsUpdate.NewsContent newsContent);
}
