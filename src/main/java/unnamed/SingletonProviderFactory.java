/*
 * Shared factory: getInstance always returns the one INSTANCE, yet each get() creates a new
 * SingletonValue.
 */
package unnamed;

import dagger.internal.Factory;

public final class SingletonProviderFactory implements Factory {
    private static final SingletonProviderFactory INSTANCE = new SingletonProviderFactory();

    public static SingletonProviderFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new SingletonValue();
    }
}
