package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import a1.a_2;
import app.core.Ids;
import z0.h_2;

public final class ItemLanguageBindingImpl extends ItemLanguageBinding {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(Ids.languageName, 1);
		sViewsWithIds.put(Ids.checkIcon, 2);
	}

	public long mDirtyFlags = -1;

	public ItemLanguageBindingImpl(final View root) {
		this(root, h_2.N(root, 3, sViewsWithIds));
	}

	/**
	 * Slot 2 (checkIcon) is passed before slot 1 (languageName) to match the superclass parameter
	 * order.
	 */
	private ItemLanguageBindingImpl(final View root, final Object[] bindings) {
		super(
			null, root,
			(ImageView) bindings[2],
			(TextView) bindings[1]
		);
		((ConstraintLayout) bindings[0]).setTag(null);
		// This keyed tag is separate from the plain tag cleared above, so a later lookup by this
		// key from root finds this binding.
		root.setTag(a_2.dataBinding, this);

		synchronized(this) {
			mDirtyFlags = 0x1L;
		}
		O();
	}

	@Override
	public final void J() {
		synchronized(this) {
			mDirtyFlags = 0x0L;
		}
	}

	@Override
	public final boolean K() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
}
