// Stand-in for the VPN SDK's client (one per carrier, kept in a_4): a() its VPN manager, b() its backend
// (login as a credential's method, done when its answer arrives on the main thread; "is logged in").
package j.a.g;

import com.anchorfree.partner.api.ClientInfo;

import j.a.j.l.a;

import java.util.HashMap;
import java.util.Map;

public class b6 {
    public static final Map<String, b6> a_4 = new HashMap<>();

    public final ClientInfo info;
    private final Backend backend = new Backend();
    private final q3 manager = new q3(backend);

    b6(ClientInfo info) {
        this.info = info;
    }

    public i6 a() {
        return manager;
    }

    public Backend b() {
        return backend;
    }

    public static class Backend {
        volatile j.a.d.c.i.d user;

        public void d(j.a.d.c.d.a credentials, a<j.a.d.c.i.d> callback) {
            j.a.d.c.i.d u = new j.a.d.c.i.d(credentials.method);
            g6.l.execute(() -> {
                user = u;
                callback.success(u);
            });
        }

        public void b(a<Boolean> callback) {
            boolean in = user != null;
            g6.l.execute(() -> callback.success(in));
        }
    }
}
