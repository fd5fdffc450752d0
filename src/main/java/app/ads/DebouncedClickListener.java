/*
 * Forwards a click to onDebouncedClick only when more than minimumIntervalMillis have passed since
 * the last forwarded click, measured with uptimeMillis.
 */
package app.ads;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    private final long minimumIntervalMillis;
    private long lastClick;

    public DebouncedClickListener(long minimumIntervalMillis) {
        this.minimumIntervalMillis = minimumIntervalMillis;
        this.lastClick = 0;
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // Ignored clicks do not reset the timer. With a 500 ms interval, clicks at 1000 and 1400
        // forward only the first.
        if (Math.abs(now - lastClick) > minimumIntervalMillis) {
            lastClick = now;
            onDebouncedClick(v);
        }
    }
}
