/*
 * Passes the end of the start-up interstitial load, whether it loaded or failed, on to the
 * listener's onConfigLoaded, so start-up continues either way.
 */
package app.ads;

/**
 * Goes on with start-up once the interstitial loaded during the config fetch is in (or failed).
 */
public class AdDismissHandler {
    private final NetworkStateReceiver.InitCompletionListener listener;

    public AdDismissHandler(NetworkStateReceiver.InitCompletionListener listener) {
        this.listener = listener;
    }

    public void handleAdDismissed() {
        listener.onConfigLoaded();
    }
}
