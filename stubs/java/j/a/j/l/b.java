// Stand-in for the VPN SDK's completion callback (start/stop).
package j.a.j.l;

import j.a.j.n.n_2;

public interface b {
    void complete();

    void error(n_2 e);
}
