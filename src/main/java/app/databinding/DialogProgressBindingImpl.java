package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.Ids;

public final class DialogProgressBindingImpl extends DialogProgressBinding {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(Ids.constraintLayout4, 1);
		sViewsWithIds.put(Ids.logining, 2);
		sViewsWithIds.put(Ids.loginProcess, 3);
		sViewsWithIds.put(Ids.logining_wait, 4);
	}

	/**
	 * Starts at 0, and this class only ever writes 0, so hasPendingBindings() is true only if another class sets a
	 * bit.
	 */
	public long mDirtyFlags;

	/**
	 * Takes its views directly and builds no slot array.
	 */
	public DialogProgressBindingImpl(Object component, View root, final ConstraintLayout root2) {
		super(component, root, root2);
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
