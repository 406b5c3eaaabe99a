/*
 * Stand-in for the Kochava attribution tracker, an outside library that no registry serves.
 * configure keeps the configuration the app builds; no install or event data is sent anywhere.
 * Only the members the app calls.
 */
package com.kochava.base;

import android.content.Context;

public final class Tracker {

    public static final int LOG_LEVEL_NONE = 0;

    private static Configuration configuration;

    private Tracker() {
    }

    public static synchronized void configure(Configuration configuration) {
        Tracker.configuration = configuration;
    }

    public static final class Configuration {

        private String appGuid;
        private int logLevel = LOG_LEVEL_NONE;

        /**
         * The context is ignored here, while the real Configuration uses it.
         */
        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }

        public Configuration setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }
}
