/*
 * Callback contract for switching news between Hindi and English, each method taking a boolean
 * update flag.
 */
package ralvavia.app.bitweather.listeners;

public interface ChangeToHindiNewsIntefc {
    public void changeToHindiNewsBoolTrue(boolean needsUpdate);
    public void changeToEnglishNewsFalse(boolean needsUpdate);


}
