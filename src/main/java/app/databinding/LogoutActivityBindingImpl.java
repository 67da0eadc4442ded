/*
 * Concrete logout binding that maps the layout's views by id in one pass, passes six of them to
 * the parent constructor and tags the root view with itself. Its dirty flags start fully set and
 * are reset to a nonzero value by the constructor before requestRebind. executeBindings then
 * clears them without writing anything to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.core.Ids;
import androidx.databinding.library.R;
import androidx.databinding.ViewDataBinding;

public final class LogoutActivityBindingImpl extends LogoutActivityBinding {

	// Maps view ids to their index in the bound views
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Slot 0 of the mapped array is the root ConstraintLayout, so the 13 ids use indices 1 to
		// 13 and mapBindings is asked for 14 slots.
		sViewsWithIds.put(Ids.guideline7, 1);
		sViewsWithIds.put(Ids.guideline10, 2);
		sViewsWithIds.put(Ids.guideline11, 3);
		sViewsWithIds.put(Ids.close, 4);
		sViewsWithIds.put(Ids.constraintLayout6, 5);
		sViewsWithIds.put(Ids.imageView16, 6);
		sViewsWithIds.put(Ids.image_user, 7);
		sViewsWithIds.put(Ids.userName, 8);
		sViewsWithIds.put(Ids.leftTime, 9);
		sViewsWithIds.put(Ids.buyNow, 10);
		sViewsWithIds.put(Ids.textView2, 11);
		sViewsWithIds.put(Ids.email_address, 12);
		sViewsWithIds.put(Ids.sign_out, 13);
	}

	public long mDirtyFlags = -1L;

	public LogoutActivityBindingImpl(@NonNull final View view) {
		this(view, ViewDataBinding.mapBindings(view, 14, sViewsWithIds));
	}
	private LogoutActivityBindingImpl(@NonNull final View view,
			@NonNull final Object[] bindings) {
		// Arguments follow the parent's parameter order, not index order: bindings[10]
		// (Ids.buyNow) comes first as buyNowText, and bindings[4] (Ids.close) comes second as
		// closeImage.
		super(null, view, (TextView) bindings[10], (ImageView) bindings[4], (TextView) bindings[12], (TextView) bindings[9], (TextView) bindings[13], (TextView) bindings[8]);
		// Type checks of the views that are not kept as fields
		final ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[5];
		final Guideline guideline10 = (Guideline) bindings[2];
		final Guideline guideline11 = (Guideline) bindings[3];
		final Guideline guideline7 = (Guideline) bindings[1];
		final ImageView imageUser = (ImageView) bindings[7];
		final ImageView imageView16 = (ImageView) bindings[6];
		final TextView textView2 = (TextView) bindings[11];
		((ConstraintLayout) bindings[0]).setTag(null);
		// Registers this binding on the root view under the library's dataBinding tag key.
		view.setTag(R.id.dataBinding, this);
		synchronized(this) {
			// hasPendingBindings() returns true until executeBindings() clears this flag, and both take this lock.
			this.mDirtyFlags = 0x2L;
		}
		// Queues executeBindings, which later sets the flags back to zero.
		this.requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
				// Only the flags change here; no view value is set.
				mDirtyFlags = 0x0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0x0L) {
				return true;
			}
		}
		// Only a zero value means no bindings are pending.
		return false;
	}

}
