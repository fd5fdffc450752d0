// Stand-in for the VPN SDK's current session: d is the server it is connected to.
package j.a.g;

import com.anchorfree.sdk.SessionConfig;

public class t5 {
    public final j.a.d.c.i.b d;
    public final SessionConfig config;

    public t5(j.a.d.c.i.b server, SessionConfig config) {
        d = server;
        this.config = config;
    }
}
