/*
 * Concrete welcome-page binding: it maps the root and four indexed views, passes the icon,
 * description and title to FragmentWelcomePageBinding, and registers itself on the root. It
 * updates no views, so executeBindings only clears mDirtyFlags. hasPendingBindings is true only
 * until that first pass.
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

public final class FragmentWelcomePageBindingImpl extends FragmentWelcomePageBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public FragmentWelcomePageBindingImpl(View root) {
        // 5 slots: the root at 0, then guideline36 at 1, ivIcon at 2, tvTitle at 3 and
        // tvDescription at 4.
        this(root, ViewDataBinding.mapBindings(root, 5, sViewsWithIds));
    }

    private FragmentWelcomePageBindingImpl(View root, Object[] bindings) {
        super(null, root,
                (ImageView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[3]);

        // Mapped view that gets no field in this binding
        Guideline guideline36 = (Guideline) bindings[1];

        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Any nonzero value marks the binding pending until the requested pass clears it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds.put(Ids.guideline36, 1);
        sViewsWithIds.put(Ids.ivIcon, 2);
        sViewsWithIds.put(Ids.tvTitle, 3);
        sViewsWithIds.put(Ids.tvDescription, 4);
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
