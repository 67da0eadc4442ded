/*
 * Concrete welcome-screen binding that maps the root and three indexed views and hands the typed
 * ones to ActivityWelcomeBinding. It also registers itself on the root view. executeBindings sets
 * no views; it only clears mDirtyFlags. hasPendingBindings therefore reports whether that pass has
 * run since construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.core.Ids;

public final class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public ActivityWelcomeBindingImpl(View root) {
        // Size 4 covers the root at index 0 plus viewPager at 1, pageIndicator at 2 and
        // btnExperience at 3.
        this(root, ViewDataBinding.mapBindings(root, 4, sViewsWithIds));
    }

    private ActivityWelcomeBindingImpl(View root, Object[] bindings) {
        super(null, root,
                (TextView) bindings[3],
                (TabLayout) bindings[2],
                (ViewPager2) bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the requested pass runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds.put(Ids.viewPager, 1);
        sViewsWithIds.put(Ids.pageIndicator, 2);
        sViewsWithIds.put(Ids.btnExperience, 3);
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
