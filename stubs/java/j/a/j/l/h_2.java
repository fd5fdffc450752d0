// Stand-in for the VPN SDK's VPN state listener.
package j.a.j.l;

import j.a.j.n.n_2;
import j.a.j.w.t2;

public interface h_2 {
    void vpnStateChanged(t2 state);

    void vpnError(n_2 e);
}
