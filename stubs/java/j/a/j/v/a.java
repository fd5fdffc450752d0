// Stand-in for the VPN SDK's continuation that hands a task's outcome on to a completion source (j3).
package j.a.j.v;

import j.a.b.j_2;
import j.a.g.j3;

public class a<T> implements j_2.Continuation<T, Void> {
    private final j3<T> target;

    public a(j3<T> target) {
        this.target = target;
    }

    @Override
    public Void then(j_2<T> task) {
        target.a.set(task.getResult(), task.getError());
        return null;
    }
}
