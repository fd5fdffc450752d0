// Stand-in for the VPN SDK's continuation that reports a finished start/stop to a completion callback.
package j.a.g;

import j.a.b.j_2;
import j.a.j.n.n_2;

public class c implements j_2.Continuation<Void, Void> {
    private final j.a.j.l.b callback;

    public c(j.a.j.l.b callback) {
        this.callback = callback;
    }

    @Override
    public Void then(j_2<Void> task) {
        Exception e = task.getError();
        if (e == null) callback.complete();
        else callback.error(e instanceof n_2 ? (n_2) e : new n_2(e));
        return null;
    }
}
