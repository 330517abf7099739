/*
 * Guava Function that turns a Boolean into a FlagsBundle, using it as the ar_lr flag.
 */
package unnamed;

import com.google.common.base.Function;

final class FlagsMapper implements Function {
    private final ExecutorHolder executorHolder;

    FlagsMapper(ExecutorHolder executorHolder) {
        this.executorHolder = executorHolder;
    }

    @Override
    public final Object apply(Object obj) {
        // A null input fails here with NullPointerException when it is unboxed.
        Boolean bool = (Boolean) obj;
        return new FlagsBundle(false, false, bool.booleanValue());
    }
}
