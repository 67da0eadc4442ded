/*
 * Turns an inflated fragment_download tree into a binding. mapBindings gathers the views with ids
 * into a 22-slot array, and the constructor casts each slot and passes fourteen of them to the
 * superclass. It then tags the root with this binding and requests a first rebind. Because the
 * layout binds no expressions, executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.library.R;
import app.core.Ids;
import androidx.databinding.ViewDataBinding;

public final class FragmentDownloadBindingImpl extends FragmentDownloadBinding {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(Ids.download_music, 1);
		sViewsWithIds.put(Ids.guideline2, 2);
		sViewsWithIds.put(Ids.guideline1, 3);
		sViewsWithIds.put(Ids.guideline6, 4);
		sViewsWithIds.put(Ids.guideline14, 5);
		sViewsWithIds.put(Ids.searchTrack, 6);
		sViewsWithIds.put(Ids.searchTrack_im, 7);
		sViewsWithIds.put(Ids.delete_search, 8);
		sViewsWithIds.put(Ids.keySearch, 9);
		sViewsWithIds.put(Ids.Statistics, 10);
		sViewsWithIds.put(Ids.guideline4, 11);
		sViewsWithIds.put(Ids.guideline5, 12);
		sViewsWithIds.put(Ids.deleteDownload, 13);
		sViewsWithIds.put(Ids.pauseAll, 14);
		sViewsWithIds.put(Ids.taskList, 15);
		sViewsWithIds.put(Ids.empty_view, 16);
		sViewsWithIds.put(Ids.no_tasks, 17);
		sViewsWithIds.put(Ids.deleteView, 18);
		sViewsWithIds.put(Ids.deleteImg, 19);
		sViewsWithIds.put(Ids.deleteDesc, 20);
		sViewsWithIds.put(Ids.deleteAll, 21);
	}

	/**
	 * Any nonzero value makes hasPendingBindings true; -1 holds until the constructor writes 1,
	 * and executeBindings writes 0.
	 */
	public long mDirtyFlags = -1;

	public FragmentDownloadBindingImpl(final View root) {
		// Size 22 is the highest slot, 21 for Ids.deleteAll, plus one; slot 0 holds the root.
		this(root, ViewDataBinding.mapBindings(root, 22, sViewsWithIds));
	}

	private FragmentDownloadBindingImpl(final View root, final Object[] bindings) {
		// Each index here must equal the slot sViewsWithIds gives that id, for example
		// statisticsText from slot 10, Ids.Statistics; a wrong view type throws
		// ClassCastException.
		super(
			null, root,
			(TextView) bindings[10],
			(TextView) bindings[21],
			(TextView) bindings[20],
			(ImageView) bindings[13],
			(ImageView) bindings[19],
			(ImageView) bindings[8],
			(ConstraintLayout) bindings[18],
			(TextView) bindings[1],
			(LinearLayout) bindings[16],
			(EditText) bindings[9],
			(TextView) bindings[17],
			(ImageView) bindings[14],
			(View) bindings[6],
			(RecyclerView) bindings[15]
		);
		// type checks for mapped views the binding does not keep
		Guideline guideline1 = (Guideline) bindings[3];
		Guideline guideline14 = (Guideline) bindings[5];
		Guideline guideline2 = (Guideline) bindings[2];
		Guideline guideline4 = (Guideline) bindings[11];
		Guideline guideline5 = (Guideline) bindings[12];
		Guideline guideline6 = (Guideline) bindings[4];
		ImageView searchTrackImage = (ImageView) bindings[7];
		((ConstraintLayout) bindings[0]).setTag(null);
		// Keyed on R.id.dataBinding so the root view leads back to this binding; this is separate
		// from the plain tag cleared above.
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
