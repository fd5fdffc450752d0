// Stand-in for the VPN SDK's UnifiedSDKConfig builder.
package j.a.g;

import com.anchorfree.sdk.UnifiedSDKConfig;

public class d6 {
    public UnifiedSDKConfig a() {
        return new UnifiedSDKConfig();
    }
}
