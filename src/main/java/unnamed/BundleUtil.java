/*
 * Helpers for reading nested Android Bundles and for writing entries only when a flag is true or
 * the value is non-null; when the guard fails, the bundle is left unchanged.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class BundleUtil {
  public static Bundle getBundleOrEmpty(Bundle bundle, String name) {
    Bundle nested = bundle.getBundle(name);
    // A missing key gives a new empty Bundle that is not attached to the parent, so writes to it
    // never reach the parent.
    return nested == null ? new Bundle() : nested;
  }

  public static void putStringIf(Bundle bundle, String name, String value, boolean cond) {
    if (cond) {
      bundle.putString(name, value);
    }
  }

  public static void putIntIf(Bundle bundle, String name, Integer value, boolean cond) {
    if (cond) {
      // The Integer is unboxed here, so a null value with cond true throws NullPointerException.
      // putBooleanIf behaves the same way with a null Boolean.
      bundle.putInt(name, value);
    }
  }

  public static void putBooleanIf(Bundle bundle, String name, Boolean value, boolean cond) {
    if (cond) {
      bundle.putBoolean(name, value);
    }
  }

  public static void putStringIfNotNull(Bundle bundle, String name, String value) {
    if (value != null) {
      bundle.putString(name, value);
    }
  }

  public static void putBundleIfNotNull(Bundle bundle, String name, Bundle value) {
    if (value != null) {
      bundle.putBundle(name, value);
    }
  }

  public static void putStringListIfNotNull(Bundle bundle, String name, List<String> value) {
    if (value != null) {
      // putStringArrayList needs an ArrayList, and copying means later changes to the caller's
      // list do not reach the bundle.
      bundle.putStringArrayList(name, new ArrayList<>(value));
    }
  }
}
