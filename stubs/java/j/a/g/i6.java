// Stand-in for the VPN SDK's VPN manager type (the object is a q3).
package j.a.g;

public interface i6 {
}
