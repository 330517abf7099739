/*
 * Dagger factory singleton whose get() builds a new AdProvider on every call instead of caching
 * one.
 */
package unnamed;

import dagger.internal.Factory;

public final class AdFactory implements Factory {
  private static final AdFactory INSTANCE = new AdFactory();

  public static AdFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object get() {
    return new AdProvider();
  }
}
