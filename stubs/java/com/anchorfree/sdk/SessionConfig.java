// Stand-in for the VPN SDK's session settings: reason, country ("" = any), transports, domain configs.
package com.anchorfree.sdk;

import java.util.ArrayList;
import java.util.List;

public class SessionConfig {
    public final String reason, country, transport;
    public final List<String> transports;
    public final List<j.a.g.r6.a> domainConfigs;

    SessionConfig(b builder) {
        reason = builder.d;
        country = builder.e;
        transport = builder.h;
        transports = new ArrayList<>(builder.n);
        domainConfigs = new ArrayList<>(builder.b);
    }

    public static class b {
        public final List<j.a.g.r6.a> b = new ArrayList<>();
        public String d, e, h;
        public final List<String> n = new ArrayList<>();

        public SessionConfig a() {
            return new SessionConfig(this);
        }
    }
}
