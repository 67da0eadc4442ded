/*
 * Builds the fragment_abort binding from an inflated tree. mapBindings fills a twelve-slot array
 * by view id, each slot is cast to its widget type and the kept ones go to the superclass. The
 * root is then tagged and a first rebind is requested. No expressions are bound, so a rebind only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.library.R;
import app.core.Ids;
import androidx.databinding.ViewDataBinding;

public final class FragmentAbortBindingImpl extends FragmentAbortBinding {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(Ids.guideline35, 1);
		sViewsWithIds.put(Ids.guideline37, 2);
		sViewsWithIds.put(Ids.guideline38, 3);
		sViewsWithIds.put(Ids.close, 4);
		sViewsWithIds.put(Ids.image_app, 5);
		sViewsWithIds.put(Ids.appname_tv, 6);
		sViewsWithIds.put(Ids.versionName, 7);
		sViewsWithIds.put(Ids.version, 8);
		sViewsWithIds.put(Ids.view, 9);
		sViewsWithIds.put(Ids.check_for_updates, 10);
		sViewsWithIds.put(Ids.copyright, 11);
	}

	/**
	 * Nonzero means a rebind is pending; the constructor replaces -1 with 1 and executeBindings
	 * resets it to 0.
	 */
	public long mDirtyFlags = -1;

	public FragmentAbortBindingImpl(final View root) {
		// Twelve slots: 0 for the root, 1 to 11 from sViewsWithIds; an unfound id leaves its slot,
		// and so its field, null.
		this(root, ViewDataBinding.mapBindings(root, 12, sViewsWithIds));
	}

	private FragmentAbortBindingImpl(final View root, final Object[] bindings) {
		super(
			null, root,
			(TextView) bindings[6],
			(TextView) bindings[10],
			(ImageView) bindings[4],
			(TextView) bindings[11],
			(ImageView) bindings[5],
			(TextView) bindings[8],
			(TextView) bindings[7]
		);
		// type checks for mapped views the binding does not keep
		Guideline guideline35 = (Guideline) bindings[1];
		Guideline guideline37 = (Guideline) bindings[2];
		Guideline guideline38 = (Guideline) bindings[3];
		View view = (View) bindings[9];
		((ConstraintLayout) bindings[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);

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
