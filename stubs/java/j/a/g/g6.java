// Stand-in for the VPN SDK's hub: the registered state (states) and traffic (d) listeners, the VPN service
// (g.a) and the current session (d()). l posts to the main thread, where every callback is run.
package j.a.g;

import android.os.Handler;
import android.os.Looper;

import j.a.b.j_2;
import j.a.j.l.e;
import j.a.j.l.h_2;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public class g6 {
    public static final Executor l = r -> new Handler(Looper.getMainLooper()).post(r);
    private static g6 instance = new g6();

    public final Set<e> d = new LinkedHashSet<>();
    public final Set<h_2> states = new LinkedHashSet<>();
    public final k5 g = new k5();

    public static synchronized g6 c() {
        return instance;
    }

    /** A fresh SDK state: idle, nobody listening (z5.c, at the application's start). */
    static synchronized void reset() {
        instance.g.a.shutdown();
        instance = new g6();
    }

    public j_2<t5> d() {
        return g.a.getSession();
    }
}
