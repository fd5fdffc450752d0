// Stand-in for the VPN SDK's base VPN error, handed to failure/error callbacks.
package j.a.j.n;

public class n_2 extends Exception {
    public n_2(String message) {
        super(message);
    }

    public n_2(Throwable cause) {
        super(cause);
    }
}
