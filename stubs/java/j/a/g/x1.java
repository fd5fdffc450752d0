// Stand-in for the VPN SDK's continuation that tells a state listener the state a task gives.
package j.a.g;

import j.a.b.j_2;
import j.a.j.l.h_2;
import j.a.j.n.n_2;
import j.a.j.w.t2;

public class x1 implements j_2.Continuation<t2, Void> {
    private final h_2 listener;

    public x1(h_2 listener) {
        this.listener = listener;
    }

    @Override
    public Void then(j_2<t2> task) {
        Exception e = task.getError();
        if (e == null) listener.vpnStateChanged(task.getResult());
        else listener.vpnError(e instanceof n_2 ? (n_2) e : new n_2(e));
        return null;
    }
}
