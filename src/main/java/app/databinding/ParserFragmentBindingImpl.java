/*
 * Concrete parser-fragment binding that finds the layout's views by id once and passes eleven of
 * them to the parent constructor. The rest, the root and seven Guidelines, are only checked for
 * type. It stores itself on the root view, marks itself dirty and requests a rebind.
 * executeBindings clears the dirty flags without touching any view, and hasPendingBindings reads
 * those flags under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Ids;
import androidx.databinding.library.R;
import androidx.databinding.ViewDataBinding;

public final class ParserFragmentBindingImpl extends ParserFragmentBinding {

	// Maps view ids to their index in the bound views
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Guideline ids take indices 1 to 7 but not in name order: guideline7 is 3 and guideline6
		// is 4. Slot 0 is the root, so 18 ids need 19 slots.
		sViewsWithIds.put(Ids.guideline1, 1);
		sViewsWithIds.put(Ids.guideline2, 2);
		sViewsWithIds.put(Ids.guideline7, 3);
		sViewsWithIds.put(Ids.guideline6, 4);
		sViewsWithIds.put(Ids.guideline3, 5);
		sViewsWithIds.put(Ids.guideline4, 6);
		sViewsWithIds.put(Ids.guideline5, 7);
		sViewsWithIds.put(Ids.back, 8);
		sViewsWithIds.put(Ids.imageView, 9);
		sViewsWithIds.put(Ids.playlist, 10);
		sViewsWithIds.put(Ids.txtArtist, 11);
		sViewsWithIds.put(Ids.addTime, 12);
		sViewsWithIds.put(Ids.total, 13);
		sViewsWithIds.put(Ids.selectedAll, 14);
		sViewsWithIds.put(Ids.checkBox, 15);
		sViewsWithIds.put(Ids.select_all, 16);
		sViewsWithIds.put(Ids.parserlist, 17);
		sViewsWithIds.put(Ids.parser_download, 18);
	}

	/**
	 * -1L sets all 64 bits, so a fresh object counts as pending until the constructor stores 0x1L.
	 */
	public long mDirtyFlags = -1L;

	public ParserFragmentBindingImpl(@NonNull final View view) {
		this(view, ViewDataBinding.mapBindings(view, 19, sViewsWithIds));
	}
	private ParserFragmentBindingImpl(@NonNull final View view,
			@NonNull final Object[] bindings) {
		// Each argument is the view at its id's index, placed in the parent's parameter order; for
		// example, bindings[17] is Ids.parserlist and becomes parserList, and bindings[12] is
		// Ids.addTime and comes first.
		super(null, view, (TextView) bindings[12], (ImageView) bindings[8], (ImageView) bindings[15], (ImageView) bindings[9], (TextView) bindings[18], (RecyclerView) bindings[17], (TextView) bindings[10], (TextView) bindings[16], (LinearLayout) bindings[14], (TextView) bindings[13], (TextView) bindings[11]);
		// Type checks of the views that are not kept as fields
		final Guideline guideline1 = (Guideline) bindings[1];
		final Guideline guideline2 = (Guideline) bindings[2];
		final Guideline guideline3 = (Guideline) bindings[5];
		final Guideline guideline4 = (Guideline) bindings[6];
		final Guideline guideline5 = (Guideline) bindings[7];
		final Guideline guideline6 = (Guideline) bindings[4];
		final Guideline guideline7 = (Guideline) bindings[3];
		((ConstraintLayout) bindings[0]).setTag(null);
		// The dataBinding tag ties the root view to this binding for later lookups.
		view.setTag(R.id.dataBinding, this);
		synchronized(this) {
			// hasPendingBindings() returns true until executeBindings() clears this flag, and both take this lock.
			this.mDirtyFlags = 0x1L;
		}
		// Queues executeBindings, which returns the flag to zero.
		this.requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
				// Clearing to 0x0L is all that runs; no view property is set.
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
		// Reached only when the flags read zero under the lock, so executeBindings has already
		// run.
		return false;
	}

}
