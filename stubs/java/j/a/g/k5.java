// Stand-in for the VPN SDK's connector to its VPN service; a is that service.
package j.a.g;

public class k5 {
    public final j.a.j.u.u a = new j.a.j.u.u();
}
