// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): its start options.
package com.calrevel.options;

import com.calrevel.CalreVelLogger;

public final class CalreVelOptions {
    public CalreVelLogger.Logger logger;

    public static final class Builder {
        private final CalreVelOptions options = new CalreVelOptions();

        public Builder withAdMob(String appId) {
            return this;
        }

        public Builder withFAN() {
            return this;
        }

        public Builder enableLogger(CalreVelLogger.Logger logger) {
            options.logger = logger;
            return this;
        }

        public CalreVelOptions build() {
            return options;
        }
    }
}
