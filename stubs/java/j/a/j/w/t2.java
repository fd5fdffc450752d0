// Stand-in for the VPN SDK's VPN state (ordinals: 1 connected, 2 idle, 3 paused, 6 connecting, 7 disconnecting).
package j.a.j.w;

public enum t2 {
    UNKNOWN, CONNECTED, IDLE, PAUSED, CONNECTING_CREDENTIALS, CONNECTING_PERMISSIONS, CONNECTING_VPN,
    DISCONNECTING, ERROR
}
