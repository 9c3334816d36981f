/*
 * Attribution stand-in (com.tracking.sdk.agent), not the ad-conversion SDK: it reports to no server.
 * It keeps the config and logs the init and the activation.
 */
package com.tracking.sdk.agent;

import android.content.Context;

public class TrackConfig {
    Context context;
    String appId;
    String appName;
    String appChannel;
    boolean enableDebug;

    public static class Builder {
        private final TrackConfig config = new TrackConfig();

        public static Builder create(Context context) {
            Builder builder = new Builder();
            builder.config.context = context;
            return builder;
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setAppChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        public Builder setEnableDebug(boolean enableDebug) {
            config.enableDebug = enableDebug;
            return this;
        }

        public TrackConfig build() {
            return config;
        }
    }
}
