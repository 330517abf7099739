/*
 * Shared AsyncFunction that ignores its input and returns an already-completed future holding
 * null, which drops the previous step's result in a future chain.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

final class NullResultFunction implements AsyncFunction {
    static final AsyncFunction INSTANCE = new NullResultFunction();

    private NullResultFunction() {
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        return Futures.immediateFuture(null);
    }
}
