// Stand-in for the VPN SDK's traffic listener: bytes received and sent since the connection began.
package j.a.j.l;

public interface e {
    void onTrafficUpdate(long inBytes, long outBytes);
}
