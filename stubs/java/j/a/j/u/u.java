// Stand-in for the VPN SDK's VPN service. There is no tunnel here: it keeps the state machine
// (idle -> connecting -> connected -> disconnecting -> idle), the session's server (the country asked
// for; none asked: DEFAULT_COUNTRY), and, while connected, reports the device's traffic since the
// connection began (TrafficStats) every second. Listeners are told on the main thread.
package j.a.j.u;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anchorfree.sdk.SessionConfig;

import j.a.b.j_2;
import j.a.g.g6;
import j.a.g.t5;
import j.a.j.l.e;
import j.a.j.l.h_2;
import j.a.j.n.n_2;
import j.a.j.w.t2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class u {
    public static final String DEFAULT_COUNTRY = "US";
    public static final long CONNECT_MILLIS = 1000, TRAFFIC_MILLIS = 1000;

    public final Executor n = j_2.i, o = j_2.i;
    private final Handler main = new Handler(Looper.getMainLooper());
    private t2 state = t2.IDLE;
    private t5 session;
    private long rx0, tx0;
    private int attempt;

    /** The bound service. */
    public j_2<u> a() {
        return j_2.of(this);
    }

    public synchronized t2 getState() {
        return state;
    }

    public synchronized j_2<t5> getSession() {
        return session != null ? j_2.of(session) : j_2.failed(new n_2("Not connected"));
    }

    public synchronized j_2<Void> start(SessionConfig config) {
        if (state != t2.IDLE) return j_2.failed(new n_2("Wrong state to start: " + state));
        String country = TextUtils.isEmpty(config.country) ? DEFAULT_COUNTRY : config.country;
        int id = ++attempt;
        j_2.Source<Void> done = new j_2.Source<>();
        setState(t2.CONNECTING_VPN);
        // Connecting never fails here: after CONNECT_MILLIS it succeeds unless a stop or a newer
        // start has moved attempt on. A real VPN connection can instead fail with network or
        // transport errors.
        main.postDelayed(() -> {
            synchronized (this) {
                if (id != attempt || state != t2.CONNECTING_VPN) {
                    done.set(null, new n_2("Connection cancelled"));
                    return;
                }
                // One location at a fixed address in the asked-for country is made up locally; no
                // server is asked for it, as a real VPN service would.
                List<j.a.d.c.i.c> locations = Collections.singletonList(new j.a.d.c.i.c("10.8.0.1", country));
                session = new t5(new j.a.d.c.i.b(country, locations), config);
                rx0 = Math.max(0, TrafficStats.getTotalRxBytes());
                tx0 = Math.max(0, TrafficStats.getTotalTxBytes());
                setState(t2.CONNECTED);
                main.postDelayed(this::reportTraffic, TRAFFIC_MILLIS);
            }
            done.set(null, null);
        }, CONNECT_MILLIS);
        return done.a;
    }

    public synchronized j_2<Void> stop(String reason) {
        if (state == t2.IDLE) return j_2.of(null);
        attempt++;
        j_2.Source<Void> done = new j_2.Source<>();
        setState(t2.DISCONNECTING);
        main.post(() -> {
            synchronized (this) {
                session = null;
                setState(t2.IDLE);
            }
            done.set(null, null);
        });
        return done.a;
    }

    /** Ends the timers of a service no longer in use. */
    public void shutdown() {
        main.removeCallbacksAndMessages(null);
    }

    private void reportTraffic() {
        long in, out;
        synchronized (this) {
            if (state != t2.CONNECTED) return;
            in = Math.max(0, TrafficStats.getTotalRxBytes() - rx0);
            out = Math.max(0, TrafficStats.getTotalTxBytes() - tx0);
        }
        for (e listener : listeners(g6.c().d)) listener.onTrafficUpdate(in, out);
        main.postDelayed(this::reportTraffic, TRAFFIC_MILLIS);
    }

    private void setState(t2 s) {
        state = s;
        for (h_2 listener : listeners(g6.c().states)) g6.l.execute(() -> listener.vpnStateChanged(s));
    }

    private static <L> List<L> listeners(java.util.Collection<L> set) {
        synchronized (g6.c().d) {
            return new ArrayList<>(set);
        }
    }
}
