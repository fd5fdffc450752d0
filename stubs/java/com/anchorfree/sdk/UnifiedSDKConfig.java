// Stand-in for the VPN SDK's configuration (no options are set by the app); built by j.a.g.d6.
package com.anchorfree.sdk;

import j.a.g.d6;

public class UnifiedSDKConfig {
    public static d6 newBuilder() {
        return new d6();
    }
}
