// Stand-in for the VPN SDK's VPN state (ordinals: 1 connected, 2 idle, 3 paused, 6 connecting, 7 disconnecting).
package j.a.j.w;

public enum t2 {
    // S0, S4, S5 and S8 only hold the places: nothing in the app names them
    S0, CONNECTED, IDLE, PAUSED, S4, S5, CONNECTING_VPN, DISCONNECTING, S8
}
