/*
 * Callback for setting a toolbar's title text and its colour from an integer.
 */
package ralvavia.app.bitweather.listeners;

public interface SetToolbarTitle {

    public void toolbartitle(String message);
    public void setToolBarColour(int identifyingColour);
}
