/*
 * Builds the concrete item_track binding by mapping three view ids to slots 1 to 3 and passing
 * them to the parent constructor. It then registers itself on the root and marks a rebind, which
 * only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ItemTrackBindingImpl extends ItemTrackBinding {
  public static final SparseIntArray viewIds;

  static {
    final SparseIntArray sparseIntArray = new SparseIntArray();
    viewIds = sparseIntArray;
    // checkBox2 fills slot 1, which becomes the checkBox field even though the id name and field
    // name differ.
    sparseIntArray.put(app.core.Ids.checkBox2, 1);
    sparseIntArray.put(app.core.Ids.trackName, 2);
    sparseIntArray.put(app.core.Ids.trackArtists, 3);
  }

  public long dirtyFlags = -1L;

  public ItemTrackBindingImpl(View root) {
    // 4 is the highest slot (3) plus one, since slot 0 holds the root.
    this(root, ViewDataBinding.mapBindings(root, 4, viewIds));
  }

  private ItemTrackBindingImpl(View root, Object[] bindings) {
    // Slot 3 comes before slot 2 because the parent takes trackArtists before trackName. The root
    // in slot 0 must be a ConstraintLayout for the cast that follows.
    super(null, root, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);

    ((ConstraintLayout) bindings[0]).setTag(null);

    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // Until this queued pass runs executeBindings, hasPendingBindings returns true.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Only resets the flag; no view values are written.
    synchronized (this) {
      dirtyFlags = 0x0L;
    }
  }
}
