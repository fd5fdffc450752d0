// Stand-in for the VPN SDK's network error (no internet connection).
package j.a.j.n;

public class i_2 extends n_2 {
    public i_2(String message) {
        super(message);
    }
}
