/*
 * Wraps another SignalProvider and hands out the same future until it is older than
 * durationMillis, then asks the delegate for a new one. Time is measured by the injected clock
 * through ExpiringValue.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.atomic.AtomicReference;

public final class CachingSupplier<S extends SignalWriter<?>> implements SignalProvider<S> {
    private final AtomicReference<ExpiringValue<S>> cached = new AtomicReference<>();
    private final Clock clock;
    private final SignalProvider<S> delegate;
    private final long durationMillis;

    public CachingSupplier(SignalProvider<S> delegate, long durationMillis, Clock clock){
        this.clock = clock;
        this.delegate = delegate;
        this.durationMillis = durationMillis;
    }

    @Override
    public final ListenableFuture<S> provide(){
        ExpiringValue expiringValue = cached.get();
        // The whole future is cached, so a pending or failed future is also returned until it
        // expires.
        if (expiringValue == null || expiringValue.hasExpired()) {
            expiringValue = new ExpiringValue(delegate.provide(), durationMillis, clock);
            cached.set(expiringValue);
        }
        return expiringValue.future;
    }
}
