/*
 * Builds the item_language binding. mapBindings puts the two id-mapped views in slots 1 and 2 and
 * the root in slot 0, and the casts feed the superclass. The root is then tagged with this
 * binding, and a rebind is requested that only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.library.R;
import app.core.Ids;
import androidx.databinding.ViewDataBinding;

public final class ItemLanguageBindingImpl extends ItemLanguageBinding {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(Ids.languageName, 1);
		sViewsWithIds.put(Ids.checkIcon, 2);
	}

	public long mDirtyFlags = -1;

	public ItemLanguageBindingImpl(final View root) {
		// Three slots: the root plus the two ids in sViewsWithIds; a missing id leaves its field
		// null.
		this(root, ViewDataBinding.mapBindings(root, 3, sViewsWithIds));
	}

	private ItemLanguageBindingImpl(final View root, final Object[] bindings) {
		super(
			null, root,
			(ImageView) bindings[2],
			(TextView) bindings[1]
		);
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
