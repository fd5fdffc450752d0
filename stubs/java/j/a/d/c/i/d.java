// Stand-in for the VPN SDK's logged-in user.
package j.a.d.c.i;

public class d {
    public final String authMethod;

    public d(String authMethod) {
        this.authMethod = authMethod;
    }
}
