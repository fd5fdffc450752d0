// Stand-in for the VPN SDK's login credentials (the auth method, e.g. "anonymous").
package j.a.d.c.d;

public class a {
    public final String method;

    public a(String method) {
        this.method = method;
    }
}
