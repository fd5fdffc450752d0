// Stand-in for the VPN SDK's continuation that reports a task's outcome to a result callback.
package j.a.g;

import j.a.b.j_2;
import j.a.j.n.n_2;

public class b<T> implements j_2.Continuation<T, Void> {
    private final j.a.j.l.a<T> callback;

    public b(j.a.j.l.a<T> callback) {
        this.callback = callback;
    }

    @Override
    public Void then(j_2<T> task) {
        Exception e = task.getError();
        if (e == null) callback.success(task.getResult());
        else callback.failure(e instanceof n_2 ? (n_2) e : new n_2(e));
        return null;
    }
}
