/*
 * Concrete settings-fragment binding that finds the layout's 33 identified views plus the root in
 * one mapBindings pass. It passes 19 of them to the parent constructor and type-checks the rest.
 * It then tags the root with itself, sets a nonzero dirty value and requests a rebind.
 * executeBindings only clears that value, and hasPendingBindings reads it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.core.Ids;
import androidx.databinding.library.R;
import androidx.databinding.ViewDataBinding;

public final class SettingFragmentBindingImpl extends SettingFragmentBinding {

	// Maps view ids to their index in the bound views
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Ids take indices 1 to 33 in this list's order; slot 0 is the root ConstraintLayout, so
		// mapBindings is asked for 34 slots.
		sViewsWithIds.put(Ids.guideline28, 1);
		sViewsWithIds.put(Ids.guideline29, 2);
		sViewsWithIds.put(Ids.guideline33, 3);
		sViewsWithIds.put(Ids.guideline34, 4);
		sViewsWithIds.put(Ids.share, 5);
		sViewsWithIds.put(Ids.image_user, 6);
		sViewsWithIds.put(Ids.userName, 7);
		sViewsWithIds.put(Ids.leftTime, 8);
		sViewsWithIds.put(Ids.constraintLayout3, 9);
		sViewsWithIds.put(Ids.constraintLayout7, 10);
		sViewsWithIds.put(Ids.imageView13, 11);
		sViewsWithIds.put(Ids.unlock_all_features, 12);
		sViewsWithIds.put(Ids.imageView14, 13);
		sViewsWithIds.put(Ids.fast_download, 14);
		sViewsWithIds.put(Ids.imageView15, 15);
		sViewsWithIds.put(Ids.full_format_conversion, 16);
		sViewsWithIds.put(Ids.buyNow, 17);
		sViewsWithIds.put(Ids.limited_time_offer, 18);
		sViewsWithIds.put(Ids.downloadSetting, 19);
		sViewsWithIds.put(Ids.imageView10, 20);
		sViewsWithIds.put(Ids.download_settings, 21);
		sViewsWithIds.put(Ids.general_settings, 22);
		sViewsWithIds.put(Ids.imageView11, 23);
		sViewsWithIds.put(Ids.setting_language, 24);
		sViewsWithIds.put(Ids.view2, 25);
		sViewsWithIds.put(Ids.feedback, 26);
		sViewsWithIds.put(Ids.imageView12, 27);
		sViewsWithIds.put(Ids.feedback_tv, 28);
		sViewsWithIds.put(Ids.abort, 29);
		sViewsWithIds.put(Ids.abort_im, 30);
		sViewsWithIds.put(Ids.about_tv, 31);
		sViewsWithIds.put(Ids.versionName, 32);
		// setting_container has the last index, 33. The constructor checks it as a FrameLayout but
		// keeps it in no field.
		sViewsWithIds.put(Ids.setting_container, 33);
	}

	/**
	 * -1L means all bits are set, so the object reports pending bindings from creation until
	 * executeBindings clears the flags.
	 */
	public long mDirtyFlags = -1L;

	public SettingFragmentBindingImpl(@NonNull final View view) {
		this(view, ViewDataBinding.mapBindings(view, 34, sViewsWithIds));
	}
	private SettingFragmentBindingImpl(@NonNull final View view,
			@NonNull final Object[] bindings) {
		// Arguments are picked by index to fit the parent's alphabetical parameter order. For
		// example, bindings[29] (Ids.abort) becomes abortLayout, bindings[17] (Ids.buyNow) becomes
		// buyNowText, and bindings[32] (Ids.versionName) becomes versionNameText.
		super(null, view, (ConstraintLayout) bindings[29], (TextView) bindings[31], (TextView) bindings[17], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[19], (TextView) bindings[21], (TextView) bindings[14], (ConstraintLayout) bindings[26], (TextView) bindings[28], (TextView) bindings[16], (ConstraintLayout) bindings[22], (ImageView) bindings[6], (TextView) bindings[8], (TextView) bindings[18], (TextView) bindings[24], (ImageView) bindings[5], (TextView) bindings[12], (TextView) bindings[7], (TextView) bindings[32]);
		// Type checks of the views that are not kept as fields
		final ImageView abortImage = (ImageView) bindings[30];
		final ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[10];
		final Guideline guideline28 = (Guideline) bindings[1];
		final Guideline guideline29 = (Guideline) bindings[2];
		final Guideline guideline33 = (Guideline) bindings[3];
		final Guideline guideline34 = (Guideline) bindings[4];
		final ImageView imageView10 = (ImageView) bindings[20];
		final ImageView imageView11 = (ImageView) bindings[23];
		final ImageView imageView12 = (ImageView) bindings[27];
		final ImageView imageView13 = (ImageView) bindings[11];
		final ImageView imageView14 = (ImageView) bindings[13];
		final ImageView imageView15 = (ImageView) bindings[15];
		final FrameLayout settingContainer = (FrameLayout) bindings[33];
		final View view2 = (View) bindings[25];
		((ConstraintLayout) bindings[0]).setTag(null);
		// Registers this binding on the root view under the library's dataBinding tag key so later
		// lookups find it.
		view.setTag(R.id.dataBinding, this);
		synchronized(this) {
			// hasPendingBindings() returns true until executeBindings() clears this flag, and both take this lock.
			this.mDirtyFlags = 0x1L;
		}
		// Queues executeBindings, which will clear the value stored just above.
		this.requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
				// Only resets the flags; no view value is written.
				mDirtyFlags = 0x0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero value, such as the 0x1L set in the constructor, counts as pending.
			if (mDirtyFlags != 0x0L) {
				return true;
			}
		}
		return false;
	}

}
