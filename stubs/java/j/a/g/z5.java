// Stand-in for the VPN SDK's entry point: c(info, config) sets it up, b() the client, d(cb) the VPN
// state, e(config) the notification settings, a(listener) adds a state listener and f(listener) removes it.
package j.a.g;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.UnifiedSDKConfig;

import j.a.j.l.a;
import j.a.j.l.h_2;
import j.a.j.w.t2;

public final class z5 {
    private static b6 client;
    public static NotificationConfig notificationConfig;

    public static synchronized b6 c(ClientInfo info, UnifiedSDKConfig config) {
        g6.reset();
        client = new b6(info);
        b6.a_4.put(info.carrierId, client);
        return client;
    }

    public static synchronized b6 b() {
        return client;
    }

    public static void d(a<t2> callback) {
        g6.l.execute(() -> callback.success(g6.c().g.a.getState()));
    }

    public static void e(NotificationConfig config) {
        notificationConfig = config;
    }

    public static void a(h_2 listener) {
        g6 hub = g6.c();
        synchronized (hub.d) {
            hub.states.add(listener);
        }
    }

    public static void f(h_2 listener) {
        g6 hub = g6.c();
        synchronized (hub.d) {
            hub.states.remove(listener);
        }
    }
}
