/*
 * Builds the concrete download-settings binding by walking the inflated view tree once. Every view
 * whose id appears in viewIds is collected into a slot array, and the slots are handed to the
 * parent constructor in that constructor's parameter order. Slots the parent does not take are
 * only cast to locals, which checks their types during construction. The binding is then
 * registered on the root view and marked dirty. The rebind that follows runs executeBindings,
 * which only clears the dirty flag and writes no values into any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class FragmentDownloadSettingBindingImpl extends FragmentDownloadSettingBinding {
  /**
   * Maps each view id to its slot in the bindings array. Slots run from 1 to 56, with slot 0
   * holding the root, so the 57 passed to mapBindings must stay one more than the highest slot.
   */
  public static final SparseIntArray viewIds;

  static {
    final SparseIntArray sparseIntArray = new SparseIntArray();
    viewIds = sparseIntArray;
    // Ids.view goes to slot 1, which the constructor casts to a ConstraintLayout local instead of
    // passing it to the parent.
    sparseIntArray.put(app.core.Ids.view, 1);
    sparseIntArray.put(app.core.Ids.setFormat, 2);
    sparseIntArray.put(app.core.Ids.guideline25, 3);
    sparseIntArray.put(app.core.Ids.guideline_center, 4);
    sparseIntArray.put(app.core.Ids.guideline26, 5);
    sparseIntArray.put(app.core.Ids.guideline27, 6);
    sparseIntArray.put(app.core.Ids.constraintLayout, 7);
    sparseIntArray.put(app.core.Ids.output_path, 8);
    sparseIntArray.put(app.core.Ids.imageView4, 9);
    sparseIntArray.put(app.core.Ids.output, 10);
    sparseIntArray.put(app.core.Ids.output_format, 11);
    sparseIntArray.put(app.core.Ids.constraintLayout2, 12);
    sparseIntArray.put(app.core.Ids.layoutOriginal, 13);
    sparseIntArray.put(app.core.Ids.rbOriginal, 14);
    sparseIntArray.put(app.core.Ids.imageOriginal, 15);
    sparseIntArray.put(app.core.Ids.layoutMp3, 16);
    sparseIntArray.put(app.core.Ids.rbMp3, 17);
    sparseIntArray.put(app.core.Ids.imageMp3, 18);
    sparseIntArray.put(app.core.Ids.layoutAac, 19);
    sparseIntArray.put(app.core.Ids.rbAac, 20);
    sparseIntArray.put(app.core.Ids.imageAac, 21);
    sparseIntArray.put(app.core.Ids.layoutFlac, 22);
    sparseIntArray.put(app.core.Ids.rbFlac, 23);
    sparseIntArray.put(app.core.Ids.imageFlac, 24);
    sparseIntArray.put(app.core.Ids.layoutWav, 25);
    sparseIntArray.put(app.core.Ids.rbWav, 26);
    sparseIntArray.put(app.core.Ids.imageWav, 27);
    sparseIntArray.put(app.core.Ids.choose_format_imge, 28);
    sparseIntArray.put(app.core.Ids.choose_format_desc, 29);
    sparseIntArray.put(app.core.Ids.outputQuality, 30);
    sparseIntArray.put(app.core.Ids.output_quality_tv, 31);
    // Ids.Bit128 goes to slot 32, and bindings[32] is the first view argument, so it becomes
    // bit128Layout. The id name and field name differ here, so trace a field by its slot rather
    // than by its name.
    sparseIntArray.put(app.core.Ids.Bit128, 32);
    sparseIntArray.put(app.core.Ids.tvBit128, 33);
    sparseIntArray.put(app.core.Ids.image128, 34);
    sparseIntArray.put(app.core.Ids.Bit192, 35);
    sparseIntArray.put(app.core.Ids.tvBit192, 36);
    sparseIntArray.put(app.core.Ids.image192, 37);
    sparseIntArray.put(app.core.Ids.Bit256, 38);
    sparseIntArray.put(app.core.Ids.tvBit256, 39);
    sparseIntArray.put(app.core.Ids.image256, 40);
    sparseIntArray.put(app.core.Ids.Bit320, 41);
    sparseIntArray.put(app.core.Ids.tvBit320, 42);
    sparseIntArray.put(app.core.Ids.image320, 43);
    sparseIntArray.put(app.core.Ids.btnCancel, 44);
    sparseIntArray.put(app.core.Ids.btnConfirm, 45);
    sparseIntArray.put(app.core.Ids.notReminder, 46);
    sparseIntArray.put(app.core.Ids.notReminder_im, 47);
    sparseIntArray.put(app.core.Ids.setPath, 48);
    sparseIntArray.put(app.core.Ids.guideline30, 49);
    sparseIntArray.put(app.core.Ids.guideline31, 50);
    sparseIntArray.put(app.core.Ids.guideline32, 51);
    sparseIntArray.put(app.core.Ids.setPathBack, 52);
    sparseIntArray.put(app.core.Ids.setPathTv, 53);
    sparseIntArray.put(app.core.Ids.imageView9, 54);
    sparseIntArray.put(app.core.Ids.output_format_tv, 55);
    sparseIntArray.put(app.core.Ids.setPathRc, 56);
  }

  /**
   * Field initializers run right after the super call, so this -1 (all bits set) is overwritten
   * with 1 later in the same constructor; any non-zero value means a rebind is pending.
   */
  public long dirtyFlags = -1L;

  public FragmentDownloadSettingBindingImpl(View root) {
    // The returned array has 57 entries. An id that is absent from the inflated tree leaves its
    // slot null, and the casts below pass that null straight through to the field.
    this(root, ViewDataBinding.mapBindings(root, 57, viewIds));
  }

  private FragmentDownloadSettingBindingImpl(View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. For example, slot 29
    // (choose_format_desc) comes before slot 28 (choose_format_imge) because chooseFormatDesc is
    // the earlier parameter, and slots 12 and 9 come last for constraintLayout2 and imageView4.
    super(null, root, (ConstraintLayout) bindings[32], (ConstraintLayout) bindings[35], (ConstraintLayout) bindings[38], (ConstraintLayout) bindings[41], (TextView) bindings[44], (TextView) bindings[45], (TextView) bindings[29], (ImageView) bindings[28], (ConstraintLayout) bindings[7], (ImageView) bindings[34], (ImageView) bindings[37], (ImageView) bindings[40], (ImageView) bindings[43], (ImageView) bindings[21], (ImageView) bindings[24], (ImageView) bindings[18], (ImageView) bindings[15], (ImageView) bindings[54], (ImageView) bindings[27], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[22], (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[25], (TextView) bindings[46], (ImageView) bindings[47], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[55], (TextView) bindings[8], (ConstraintLayout) bindings[30], (TextView) bindings[31], (TextView) bindings[20], (TextView) bindings[23], (TextView) bindings[17], (TextView) bindings[14], (TextView) bindings[26], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[48], (ImageView) bindings[52], (RecyclerView) bindings[56], (TextView) bindings[53], (TextView) bindings[33], (TextView) bindings[36], (TextView) bindings[39], (TextView) bindings[42], (ConstraintLayout) bindings[12], (ImageView) bindings[9]);
    // Mapped views that are type-checked but not exposed as fields.
    final ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[12];
    // If the view at any of these ids has a different type in the layout, construction fails here
    // with ClassCastException.
    final Guideline guideline25 = (Guideline) bindings[3];
    final Guideline guideline26 = (Guideline) bindings[5];
    final Guideline guideline27 = (Guideline) bindings[6];
    final Guideline guideline30 = (Guideline) bindings[49];
    final Guideline guideline31 = (Guideline) bindings[50];
    final Guideline guideline32 = (Guideline) bindings[51];
    final Guideline guidelineCenter = (Guideline) bindings[4];
    final ImageView imageView4 = (ImageView) bindings[9];
    final ConstraintLayout view = (ConstraintLayout) bindings[1];

    ((LinearLayout) bindings[0]).setTag(null);

    // Storing the binding under R.id.dataBinding on the root lets DataBindingUtil.getBinding find
    // this instance from the view. By this point the root in slot 0 has been cast to LinearLayout,
    // which requires the layout's root to be one, and its tag has been cleared.
    root.setTag(R.id.dataBinding, this);
    // The flag is written under the lock because hasPendingBindings and executeBindings read and
    // reset it inside synchronized blocks on the same object.
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // Schedules the first binding pass; until that pass runs, hasPendingBindings returns true.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Any non-zero value counts as pending, whether it is the initial -1 or the 1 set by the
      // constructor.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Resets the flags without touching any view, so hasPendingBindings returns false afterwards
      // until something sets the flags again.
      dirtyFlags = 0x0L;
    }
  }
}
