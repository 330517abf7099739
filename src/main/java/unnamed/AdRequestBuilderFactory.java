/*
 * Dagger factory singleton that hands out a fresh, empty AdRequestBuilder on each get(), so no
 * builder state is shared between injections.
 */
package unnamed;

import dagger.internal.Factory;

public final class AdRequestBuilderFactory implements Factory {
  private static final AdRequestBuilderFactory INSTANCE = new AdRequestBuilderFactory();

  public static AdRequestBuilderFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object get() {
    return new AdRequestBuilder();
  }
}
