// Stand-in for the VPN SDK's continuation that stops the VPN with a reason (e.g. "m_ui").
package j.a.g;

import j.a.b.j_2;

public class v implements j_2.Continuation<Void, j_2<Void>> {
    private final q3 manager;
    private final String reason;

    public v(q3 manager, String reason) {
        this.manager = manager;
        this.reason = reason;
    }

    @Override
    public j_2<Void> then(j_2<Void> task) {
        return manager.stop(reason);
    }
}
