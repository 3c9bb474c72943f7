package ralvavia.app.bitweather.vollyserverapis;

// Callbacks for the lifecycle of a request task, i.e onRequestStarted, onRequestCompleted
public interface AppRequestListener {

    /**
     * Lifecycle status codes 1 to 3, one per callback below, though no callback receives them.
     */
    int REQUEST_STARTED = 1;
    int REQUEST_FAILED = 2;
    int REQUEST_COMPLETED = 3;

    <T> void onRequestStarted(BaseTask<T> requestTask);

    <T>  void onRequestCompleted(BaseTask<T> requestTask);

    <T> void onRequestFailed(BaseTask<T> requestTask);

}
