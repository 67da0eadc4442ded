package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.library.R;
import app.core.Ids;
import androidx.databinding.ViewDataBinding;

/**
 * Binding whose fifteen id-mapped views sit in slots 1–15 of the bindings array, with slot 0 cast
 * to the root ConstraintLayout.
 */
public final class MiniPlayerBinding extends BottomPlayerBinding {

	/**
	 * Maps view ids to slots in the bindings array, and each slot must match a cast below. The
	 * length 16 is the highest slot, 15, plus one.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(Ids.guideline21, 1);
		sViewsWithIds.put(Ids.guideline22, 2);
		sViewsWithIds.put(Ids.guideline23, 3);
		sViewsWithIds.put(Ids.hideImg, 4);
		sViewsWithIds.put(Ids.imgCover, 5);
		sViewsWithIds.put(Ids.txtTitle, 6);
		sViewsWithIds.put(Ids.txtArtist, 7);
		sViewsWithIds.put(Ids.guideline24, 8);
		sViewsWithIds.put(Ids.seekBar, 9);
		sViewsWithIds.put(Ids.process, 10);
		sViewsWithIds.put(Ids.duration, 11);
		sViewsWithIds.put(Ids.btnPlay, 12);
		sViewsWithIds.put(Ids.btnPrev, 13);
		sViewsWithIds.put(Ids.btnNext, 14);
		sViewsWithIds.put(Ids.shuffleIcon, 15);
	}

	/**
	 * Field initializers run after super(...) returns, so -1 (all bits set) holds only until the
	 * constructor body sets 0x1.
	 */
	public long mDirtyFlags = -1;

	public MiniPlayerBinding(final View root) {
		this(root, ViewDataBinding.mapBindings(root, 16, sViewsWithIds));
	}

	private MiniPlayerBinding(final View root, final Object[] bindings) {
		// Arguments follow the superclass order, not slot order: slot 14 (btnNext) comes first and
		// slot 6 (txtTitle) last. A null slot passes the cast as null, while a view of the wrong
		// type throws ClassCastException.
		super(
			null, root,
			(ImageView) bindings[14],
			(ImageView) bindings[12],
			(ImageView) bindings[13],
			(TextView) bindings[11],
			(ImageView) bindings[4],
			(ImageView) bindings[5],
			(TextView) bindings[10],
			(SeekBar) bindings[9],
			(ImageView) bindings[15],
			(TextView) bindings[7],
			(TextView) bindings[6]
		);
		// type checks for mapped views the binding does not keep
		Guideline guideline21 = (Guideline) bindings[1];
		Guideline guideline22 = (Guideline) bindings[2];
		Guideline guideline23 = (Guideline) bindings[3];
		Guideline guideline24 = (Guideline) bindings[8];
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
