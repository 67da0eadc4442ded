package app.core;

import androidx.lifecycle.r1_2;

public final class ViewModelStoreHolder {
  /**
   * STORE is initialized before INSTANCE because of textual order, and it is one shared instance
   * for the whole process.
   */
  public static final r1_2 STORE = new r1_2();
  public static final ViewModelStoreHolder INSTANCE = new ViewModelStoreHolder();
}
