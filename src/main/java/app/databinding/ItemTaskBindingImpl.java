/*
 * Builds the item_task binding. mapBindings fills a twelve-slot array from the inflated tree;
 * seven slots are cast and passed to the superclass, and four guideline slots are only
 * type-checked. The root is then tagged with this binding and a rebind is requested.
 * executeBindings has no expressions to apply and only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.library.R;
import app.core.Ids;
import androidx.databinding.ViewDataBinding;

public final class ItemTaskBindingImpl extends ItemTaskBinding {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(Ids.guideline6, 1);
		sViewsWithIds.put(Ids.guideline7, 2);
		sViewsWithIds.put(Ids.task_img, 3);
		sViewsWithIds.put(Ids.guideline8, 4);
		sViewsWithIds.put(Ids.trackName, 5);
		sViewsWithIds.put(Ids.trackDescription, 6);
		sViewsWithIds.put(Ids.taskStatus, 7);
		sViewsWithIds.put(Ids.guideline9, 8);
		sViewsWithIds.put(Ids.selectTask, 9);
		sViewsWithIds.put(Ids.progressBar2, 10);
		sViewsWithIds.put(Ids.pause, 11);
	}

	/**
	 * Nonzero means pending; -1 lasts until the constructor writes 1, and executeBindings sets 0.
	 */
	public long mDirtyFlags = -1;

	public ItemTaskBindingImpl(final View root) {
		// Twelve is slot 11, Ids.pause, plus one; slot 0 is the root ConstraintLayout.
		this(root, ViewDataBinding.mapBindings(root, 12, sViewsWithIds));
	}

	private ItemTaskBindingImpl(final View root, final Object[] bindings) {
		// Each index must match sViewsWithIds, such as progressBar from slot 10, Ids.progressBar2;
		// a null slot gives a null field.
		super(
			null, root,
			(ImageView) bindings[11],
			(ProgressBar) bindings[10],
			(ImageView) bindings[9],
			(ImageView) bindings[3],
			(TextView) bindings[7],
			(TextView) bindings[6],
			(TextView) bindings[5]
		);
		// type checks for mapped views the binding does not keep
		Guideline guideline6 = (Guideline) bindings[1];
		Guideline guideline7 = (Guideline) bindings[2];
		Guideline guideline8 = (Guideline) bindings[4];
		Guideline guideline9 = (Guideline) bindings[8];
		((ConstraintLayout) bindings[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);

		// Written under the same lock that executeBindings() and hasPendingBindings() take, so the 64-bit value is never seen
		// half-written and the write is visible to them.
		synchronized(this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0x0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
}
