// Stand-in for the VPN SDK's continuation that asks the bound VPN service for its state.
package j.a.j.u;

import j.a.b.j_2;
import j.a.j.w.t2;

public class k_2 {
    public static final j_2.Continuation<u, j_2<t2>> a_4 = task -> j_2.of(task.getResult().getState());
}
