// Stand-in for the VPN SDK's client info (partner backend URL and carrier id) and its builder.
package com.anchorfree.partner.api;

public class ClientInfo {
    public final String baseUrl;
    public final String carrierId;

    ClientInfo(String baseUrl, String carrierId) {
        this.baseUrl = baseUrl;
        this.carrierId = carrierId;
    }

    public static b newBuilder() {
        return new b();
    }

    public static class b {
        private String baseUrl, carrierId;

        public b a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public b c(String carrierId) {
            this.carrierId = carrierId;
            return this;
        }

        public ClientInfo b() {
            return new ClientInfo(baseUrl, carrierId);
        }
    }
}
