// Stand-in for the VPN SDK's VPN manager: a(config, callback) starts a session once logged in, stop(reason)
// ends it (the app reaches it through f.d(0) and v); callbacks run on e, the main thread.
package j.a.g;

import android.os.Handler;
import android.os.Looper;

import com.anchorfree.sdk.SessionConfig;

import j.a.b.j_2;
import j.a.j.n.n_2;

import java.util.concurrent.Executor;

public class q3 implements i6 {
    public final Executor e = g6.l;
    public final Delay f = new Delay();
    private final b6.Backend backend;

    q3(b6.Backend backend) {
        this.backend = backend;
    }

    public void a(SessionConfig config, j.a.j.l.b callback) {
        j_2<Void> start = backend.user == null ? j_2.failed(new n_2("Not logged in"))
                : g6.c().g.a.start(config);
        start.g(new c(callback), e, null);
    }

    public j_2<Void> stop(String reason) {
        return g6.c().g.a.stop(reason);
    }

    public static class Delay {
        /** A task done after ms milliseconds, on the main thread. */
        public j_2<Void> d(long ms) {
            j_2.Source<Void> s = new j_2.Source<>();
            new Handler(Looper.getMainLooper()).postDelayed(() -> s.set(null, null), ms);
            return s.a;
        }
    }
}
