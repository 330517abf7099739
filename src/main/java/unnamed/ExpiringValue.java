/*
 * Pairs a future with the clock time at which it stops being fresh.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

final class ExpiringValue<S extends SignalWriter<?>> {
    private final Clock clock;
    private final long expiresAtMillis;
    public final ListenableFuture<S> future;

    public ExpiringValue(ListenableFuture<S> future, long durationMillis, Clock clock) {
        this.future = future;
        this.clock = clock;
        expiresAtMillis = clock.elapsedRealtime() + durationMillis;
    }

    public final boolean hasExpired() {
        // The comparison is strict. A value created at 10000 with a 5000 duration expires at
        // 15000: it still counts as fresh at exactly 15000 and is expired from 15001.
        return expiresAtMillis < clock.elapsedRealtime();
    }
}
