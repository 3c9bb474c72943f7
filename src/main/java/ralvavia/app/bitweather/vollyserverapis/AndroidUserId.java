package ralvavia.app.bitweather.vollyserverapis;

/**
 * Holds one device id; the field stays null until setDevice_id is called.
 */
public class AndroidUserId {

    String device_id; // It will be device android id

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

}
