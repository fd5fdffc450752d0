// Stand-in for the VPN SDK's transport error, with its code b (e.g. 181 connection lost, 191 traffic exceeded).
package j.a.j.t;

import j.a.j.n.n_2;

public class k_2 extends n_2 {
    public final int b;

    public k_2(int code, String message) {
        super(message);
        b = code;
    }
}
