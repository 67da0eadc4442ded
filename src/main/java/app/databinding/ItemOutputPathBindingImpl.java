/*
 * Builds the item_output_path binding from an inflated tree. It maps four ids into slots 1 to 4,
 * casts them for the superclass, tags the root with this binding and requests a rebind, which only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.library.R;
import app.core.Ids;
import androidx.databinding.ViewDataBinding;

public final class ItemOutputPathBindingImpl extends ItemOutputPathBinding {
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(Ids.textContainer, 1);
		sViewsWithIds.put(Ids.optionText, 2);
		sViewsWithIds.put(Ids.optionDesc, 3);
		sViewsWithIds.put(Ids.selectPath, 4);
	}

	public long mDirtyFlags = -1;

	public ItemOutputPathBindingImpl(final View root) {
		// Five slots: 0 for the root and 1 to 4 from sViewsWithIds; textContainer in slot 1 is
		// checked but not kept.
		this(root, ViewDataBinding.mapBindings(root, 5, sViewsWithIds));
	}

	private ItemOutputPathBindingImpl(final View root, final Object[] bindings) {
		super(
			null, root,
			(TextView) bindings[3],
			(TextView) bindings[2],
			(ImageView) bindings[4]
		);
		// type check for a mapped view the binding does not keep
		LinearLayout textContainer = (LinearLayout) bindings[1];
		((ConstraintLayout) bindings[0]).setTag(null);
		// Lets the root view be traced back to this binding through R.id.dataBinding.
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
