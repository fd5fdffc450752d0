// Stand-in for the VPN SDK's error: the user cancelled the VPN permission request.
package j.a.j.n;

public class o_2 extends n_2 {
    public o_2(String message) {
        super(message);
    }
}
