/*
 * Concrete login binding that finds the layout's views by id in one pass, hands six of them to the
 * parent constructor and records itself on the root view. The constructor leaves the dirty flags
 * nonzero and then requests a rebind. executeBindings writes no view values and only clears the
 * flags, and hasPendingBindings reports whether that clearing has happened yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.core.Ids;
import androidx.databinding.library.R;
import androidx.databinding.ViewDataBinding;

public final class LoginActivityBindingImpl extends LoginActivityBinding {

	// Maps view ids to their index in the bound views
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Indices start at 1 because slot 0 of the mapped array holds the root ConstraintLayout;
		// 17 ids plus the root give the length 18 passed to mapBindings.
		sViewsWithIds.put(Ids.guideline7, 1);
		sViewsWithIds.put(Ids.guideline10, 2);
		sViewsWithIds.put(Ids.guideline11, 3);
		sViewsWithIds.put(Ids.close, 4);
		sViewsWithIds.put(Ids.login_title, 5);
		sViewsWithIds.put(Ids.login_desc, 6);
		sViewsWithIds.put(Ids.email_tv, 7);
		sViewsWithIds.put(Ids.view3, 8);
		sViewsWithIds.put(Ids.email_et, 9);
		sViewsWithIds.put(Ids.not_email, 10);
		sViewsWithIds.put(Ids.imageView8, 11);
		sViewsWithIds.put(Ids.code_tv, 12);
		sViewsWithIds.put(Ids.view4, 13);
		sViewsWithIds.put(Ids.code_et, 14);
		sViewsWithIds.put(Ids.not_code, 15);
		sViewsWithIds.put(Ids.imageView9, 16);
		sViewsWithIds.put(Ids.sign_in, 17);
	}

	/**
	 * Starts with all 64 bits set (-1L), so hasPendingBindings already reports true before the
	 * constructor stores its own value.
	 */
	public long mDirtyFlags = -1L;

	public LoginActivityBindingImpl(@NonNull final View view) {
		this(view, ViewDataBinding.mapBindings(view, 18, sViewsWithIds));
	}
	private LoginActivityBindingImpl(@NonNull final View view,
			@NonNull final Object[] bindings) {
		// Each argument is the view at its id's index in sViewsWithIds. For example, index 4 is
		// Ids.close and becomes closeButton, and index 17 is Ids.sign_in and becomes signIn. A
		// view of another class throws ClassCastException here.
		super(null, view, (ImageView) bindings[4], (EditText) bindings[14], (EditText) bindings[9], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[10], (TextView) bindings[17]);
		// Type checks of the views that are not kept as fields
		final TextView codeText = (TextView) bindings[12];
		final TextView emailText = (TextView) bindings[7];
		final Guideline guideline10 = (Guideline) bindings[2];
		final Guideline guideline11 = (Guideline) bindings[3];
		final Guideline guideline7 = (Guideline) bindings[1];
		final ImageView imageView8 = (ImageView) bindings[11];
		final ImageView imageView9 = (ImageView) bindings[16];
		final TextView loginDesc = (TextView) bindings[6];
		final TextView loginTitle = (TextView) bindings[5];
		final View view3 = (View) bindings[8];
		final View view4 = (View) bindings[13];
		((ConstraintLayout) bindings[0]).setTag(null);
		// Storing the binding under the library's dataBinding tag key lets later lookups on this
		// root view return this instance.
		view.setTag(R.id.dataBinding, this);
		// Set under the same lock that executeBindings() and hasPendingBindings() use. hasPendingBindings() returns true until executeBindings() clears this
		// flag.
		synchronized(this) {
			this.mDirtyFlags = 0x2L;
		}
		// Schedules executeBindings, which clears the nonzero value stored just above.
		this.requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
				// No view property is written here. The flags only go from 0x2 to 0, after which
				// hasPendingBindings returns false.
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
		return false;
	}

}
