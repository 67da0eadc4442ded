/*
 * Concrete binding for item_audio: it maps the root and ten indexed views and passes seven of them
 * to ItemAudioBinding. The three guidelines are kept only as locals. It updates no views, so
 * executeBindings only clears mDirtyFlags, and hasPendingBindings is true between construction and
 * the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.core.Ids;

public final class ItemAudioBindingImpl extends ItemAudioBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public ItemAudioBindingImpl(View root) {
        // 11 slots: the root at 0 plus ids at 1 through 10, the last being select_music.
        this(root, ViewDataBinding.mapBindings(root, 11, sViewsWithIds));
    }

    private ItemAudioBindingImpl(View root, Object[] bindings) {
        super(null, root,
                (TextView) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (ImageView) bindings[10],
                (TextView) bindings[5],
                (TextView) bindings[9],
                (ImageView) bindings[2]);

        // Mapped views that get no field in this binding
        Guideline guideline15 = (Guideline) bindings[1];
        Guideline guideline16 = (Guideline) bindings[3];
        Guideline guideline17 = (Guideline) bindings[4];

        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // The value 1 is enough, since only zero versus nonzero is tested and executeBindings
            // resets it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds.put(Ids.guideline15, 1);
        sViewsWithIds.put(Ids.trackImg, 2);
        sViewsWithIds.put(Ids.guideline16, 3);
        sViewsWithIds.put(Ids.guideline17, 4);
        sViewsWithIds.put(Ids.title, 5);
        // The id formate reaches the tvFormat field through bindings[7], and select_music reaches
        // selectIcon through bindings[10].
        sViewsWithIds.put(Ids.duration, 6);
        sViewsWithIds.put(Ids.formate, 7);
        sViewsWithIds.put(Ids.fileSize, 8);
        sViewsWithIds.put(Ids.track_desc, 9);
        sViewsWithIds.put(Ids.select_music, 10);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

}
