/*
 * Maps 0 to "_all" and 1 to "main" in a SparseArray filled once at class load.
 */
package app.core;

import android.util.SparseArray;

public abstract class DataBinderScopeNames {
  public static final SparseArray SCOPE_NAMES;

  static {
      SCOPE_NAMES = new SparseArray(2);
      SCOPE_NAMES.put(0, "_all");
      SCOPE_NAMES.put(1, "main");
  }
}
