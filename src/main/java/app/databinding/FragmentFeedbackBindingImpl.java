/*
 * Creates the concrete feedback binding by collecting the layout's views into 32 slots keyed by
 * view id. Of slots 1 to 31, 22 go to the parent constructor and the other 9 are cast to locals to
 * check their types. Construction then registers the binding on the root and marks it dirty.
 * executeBindings only resets that mark and writes no values, so each binding pass leaves the
 * views as inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {
  /**
   * Slots run from 1 to 31 with slot 0 holding the root, so the 32 passed to mapBindings is the
   * highest slot plus one.
   */
  public static final SparseIntArray viewIds;

  static {
    final SparseIntArray sparseIntArray = new SparseIntArray();
    viewIds = sparseIntArray;
    sparseIntArray.put(app.core.Ids.guideline35, 1);
    sparseIntArray.put(app.core.Ids.guideline37, 2);
    sparseIntArray.put(app.core.Ids.guideline38, 3);
    // Slot 4 becomes the ImageView field close, the second parent argument after attachLogFiles.
    sparseIntArray.put(app.core.Ids.close, 4);
    sparseIntArray.put(app.core.Ids.feedback, 5);
    sparseIntArray.put(app.core.Ids.email_address, 6);
    sparseIntArray.put(app.core.Ids.view3, 7);
    sparseIntArray.put(app.core.Ids.enter_email_address, 8);
    sparseIntArray.put(app.core.Ids.not_email, 9);
    sparseIntArray.put(app.core.Ids.imageView8, 10);
    sparseIntArray.put(app.core.Ids.no_email, 11);
    sparseIntArray.put(app.core.Ids.feedback_details, 12);
    sparseIntArray.put(app.core.Ids.view4, 13);
    sparseIntArray.put(app.core.Ids.enter_feedback_details, 14);
    sparseIntArray.put(app.core.Ids.not_code, 15);
    sparseIntArray.put(app.core.Ids.imageView9, 16);
    sparseIntArray.put(app.core.Ids.no_feedback, 17);
    // Slot 18 fills the RelativeLayout field selected.
    sparseIntArray.put(app.core.Ids.selected, 18);
    sparseIntArray.put(app.core.Ids.selected_log, 19);
    sparseIntArray.put(app.core.Ids.attach_log_files, 20);
    sparseIntArray.put(app.core.Ids.submit, 21);
    sparseIntArray.put(app.core.Ids.submit_process_dialog, 22);
    sparseIntArray.put(app.core.Ids.constraintLayout4, 23);
    sparseIntArray.put(app.core.Ids.submiting, 24);
    sparseIntArray.put(app.core.Ids.submitProcess, 25);
    sparseIntArray.put(app.core.Ids.uploading_wait, 26);
    sparseIntArray.put(app.core.Ids.submit_result, 27);
    sparseIntArray.put(app.core.Ids.constraintLayout5, 28);
    sparseIntArray.put(app.core.Ids.resultTitle, 29);
    sparseIntArray.put(app.core.Ids.resultDesc, 30);
    sparseIntArray.put(app.core.Ids.closeDialog, 31);
  }

  /**
   * Set to -1 by the initializer and then replaced with 1 in the constructor; any non-zero value
   * means a binding pass is pending.
   */
  public long dirtyFlags = -1L;

  public FragmentFeedbackBindingImpl(View root) {
    // Ids that are missing from the inflated tree leave null in their slots, and those nulls reach
    // the fields unchanged.
    this(root, ViewDataBinding.mapBindings(root, 32, viewIds));
  }

  private FragmentFeedbackBindingImpl(View root, Object[] bindings) {
    // The first argument is slot 20 (attach_log_files) because attachLogFiles leads the parent's
    // parameter list. Trace other fields by slot the same way; for example, enterEmailAddress is
    // bindings[8] cast to EditText, and selected is bindings[18] cast to RelativeLayout.
    super(null, root, (TextView) bindings[20], (ImageView) bindings[4], (TextView) bindings[31], (TextView) bindings[6], (EditText) bindings[8], (EditText) bindings[14], (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[17], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[9], (TextView) bindings[30], (TextView) bindings[29], (RelativeLayout) bindings[18], (ImageView) bindings[19], (TextView) bindings[21], (ProgressBar) bindings[25], (ConstraintLayout) bindings[22], (ConstraintLayout) bindings[27], (TextView) bindings[24], (TextView) bindings[26]);
    // Mapped views that are type-checked but not exposed as fields.
    final ConstraintLayout constraintLayout4 = (ConstraintLayout) bindings[23];
    final ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[28];
    final Guideline guideline35 = (Guideline) bindings[1];
    final Guideline guideline37 = (Guideline) bindings[2];
    final Guideline guideline38 = (Guideline) bindings[3];
    final ImageView imageView8 = (ImageView) bindings[10];
    final ImageView imageView9 = (ImageView) bindings[16];
    // Casting to View accepts any view type, so slots 7 and 13 impose no type requirement on the
    // layout, unlike the other casts.
    final View view3 = (View) bindings[7];
    final View view4 = (View) bindings[13];

    ((ConstraintLayout) bindings[0]).setTag(null);

    // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding return this
    // instance for the root. The root in slot 0 has already been cast to ConstraintLayout and had
    // its tag cleared.
    root.setTag(R.id.dataBinding, this);
    // The flag is written under the same lock that hasPendingBindings and executeBindings use.
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // Queues the first binding pass, which is what eventually clears the flag.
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
    // No view is updated here; the only effect is that hasPendingBindings returns false
    // afterwards.
    synchronized (this) {
      dirtyFlags = 0x0L;
    }
  }
}
