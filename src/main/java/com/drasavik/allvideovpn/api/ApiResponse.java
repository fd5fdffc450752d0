/*
 * Gson-filled answer whose ip field stays null when the key is absent.
 */
package com.drasavik.allvideovpn.api;

/**
 * ipify's JSON answer: {"ip": "..."}.
 */
public class ApiResponse {
    private String ip;

    public String getIp() {
        return ip;
    }
}
