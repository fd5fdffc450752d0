// Stand-in for the VPN SDK's notification settings (texts per state, icon, channel); kept by z5.e.
package com.anchorfree.sdk;

public class NotificationConfig {
    public String title, connectingTitle, connectingMessage, connectedTitle, connectedMessage, channelId;
    public int smallIconId;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final NotificationConfig config = new NotificationConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder inConnecting(String title, String message) {
            config.connectingTitle = title;
            config.connectingMessage = message;
            return this;
        }

        public Builder inConnected(String title, String message) {
            config.connectedTitle = title;
            config.connectedMessage = message;
            return this;
        }

        public Builder smallIconId(int id) {
            config.smallIconId = id;
            return this;
        }

        public Builder channelId(String id) {
            config.channelId = id;
            return this;
        }

        public NotificationConfig build() {
            return config;
        }
    }
}
