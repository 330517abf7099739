// Replacement for firebase-jobdispatcher's Job and its builder (not served).
package com.firebase.jobdispatcher;

import android.app.Service;

public final class Job {
    private final Builder builder;

    private Job(Builder builder) {
        this.builder = builder;
    }

    public String getTag() {
        return builder.tag;
    }

    public Class<? extends Service> getService() {
        return builder.service;
    }

    public JobTrigger getTrigger() {
        return builder.trigger;
    }

    public int getLifetime() {
        return builder.lifetime;
    }

    public RetryStrategy getRetryStrategy() {
        return builder.retryStrategy;
    }

    public boolean shouldReplaceCurrent() {
        return builder.replaceCurrent;
    }

    public static final class Builder {
        private String tag;
        private Class<? extends Service> service;
        private JobTrigger trigger = Trigger.NOW;
        private int lifetime = Lifetime.UNTIL_NEXT_BOOT;
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;
        private boolean replaceCurrent;

        public Builder setService(Class<? extends Service> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Job build() {
            // Only a missing tag or service is refused, with IllegalStateException, where the
            // library's builder runs its validator and throws that validator's
            // ValidationException.
            if (tag == null || service == null) {
                throw new IllegalStateException("A job needs a tag and a service");
            }
            return new Job(this);
        }
    }
}
