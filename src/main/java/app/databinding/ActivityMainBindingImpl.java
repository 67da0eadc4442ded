/*
 * Concrete binding for the main screen. It locates the 23 indexed views of the layout in one pass
 * and passes the typed ones to ActivityMainBinding. It keeps the four tab containers itself and
 * turns their clicks into tab switches on the stored MainActivity. The constructor marks bit 0x2
 * dirty and requests a rebind, so the first executeBindings attaches the four click listeners.
 * mDirtyFlags is shared by the constructor, executeBindings and hasPendingBindings, each touching
 * it inside synchronized (this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.core.Ids;
import callback.ClickCallback;
import callback.ClickCallbackListener;

public final class ActivityMainBindingImpl extends ActivityMainBinding implements ClickCallbackListener {

    /**
     * Maps a view id to its slot in the bindings array. The static block fills it once when the
     * class loads, before any constructor reads it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x2 means the click listeners still need attaching. The -1 from this initializer is
     * replaced by 2 in the constructor.
     */
    public long mDirtyFlags = -1L;

    public final ClickCallback mCallback1, mCallback2, mCallback3, mCallback4;

    public final RelativeLayout navHome, navDownload, navAudio, navSetting;

    public ActivityMainBindingImpl(View root) {
        // 23 is the array size, one more than the highest index, 22, used for delete_tv.
        this(root, ViewDataBinding.mapBindings(root, 23, sViewsWithIds));
    }

    private ActivityMainBindingImpl(View root, Object[] bindings) {
        super(null, root,
                (ImageView) bindings[7],
                (TextView) bindings[15],
                (TextView) bindings[11],
                (TextView) bindings[8],
                (ImageView) bindings[14],
                (RelativeLayout) bindings[16],
                (RelativeLayout) bindings[20],
                (TextView) bindings[22],
                (ImageView) bindings[10],
                (TextView) bindings[13],
                (RelativeLayout) bindings[12],
                (RelativeLayout) bindings[9],
                (TextView) bindings[18],
                (RelativeLayout) bindings[19],
                (ImageView) bindings[17]);

        // Mapped views that get no field in this binding
        ImageView delete = (ImageView) bindings[21];
        FrameLayout fragmentContainer = (FrameLayout) bindings[5];
        LinearLayout linearLayout = (LinearLayout) bindings[6];

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Indices 0 to 4 have no entry in sViewsWithIds, so mapBindings reaches these views
        // through their layout tags; each tag is cleared once the view is held.
        navHome = (RelativeLayout) bindings[1];
        navHome.setTag(null);

        navDownload = (RelativeLayout) bindings[2];
        navDownload.setTag(null);

        navAudio = (RelativeLayout) bindings[3];
        navAudio.setTag(null);

        navSetting = (RelativeLayout) bindings[4];
        navSetting.setTag(null);

        // Lets DataBindingUtil.getBinding on the root view return this instance.
        root.setTag(R.id.dataBinding, this);

        // Creation order doesn't matter; what counts is that executeBindings puts 1 on navHome, 2
        // on navDownload, 3 on navAudio and 4 on navSetting.
        mCallback3 = new ClickCallback(this, 3);
        mCallback4 = new ClickCallback(this, 4);
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);

        synchronized (this) {
            // Setting bit 0x2 before requestRebind makes the first pass attach the listeners; with
            // 0 here executeBindings would skip them and the tabs would ignore taps.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds.put(Ids.fragment_container, 5);
        sViewsWithIds.put(Ids.linearLayout, 6);
        sViewsWithIds.put(Ids.Imhome, 7);
        sViewsWithIds.put(Ids.Tvhome, 8);
        sViewsWithIds.put(Ids.home_select, 9);
        sViewsWithIds.put(Ids.download, 10);
        sViewsWithIds.put(Ids.TvDownload, 11);
        sViewsWithIds.put(Ids.download_select, 12);
        sViewsWithIds.put(Ids.download_badge, 13);
        sViewsWithIds.put(Ids.audio, 14);
        sViewsWithIds.put(Ids.TvAudio, 15);
        sViewsWithIds.put(Ids.audio_select, 16);
        sViewsWithIds.put(Ids.user, 17);
        sViewsWithIds.put(Ids.setting, 18);
        sViewsWithIds.put(Ids.setting_select, 19);
        sViewsWithIds.put(Ids.deleteButtonContainer, 20);
        sViewsWithIds.put(Ids.delete, 21);
        sViewsWithIds.put(Ids.delete_tv, 22);
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps a flag set during the view updates for the
            // next pass instead of wiping it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The listeners never change, so they are attached only on a pass where bit 0x2 was set,
        // which the constructor does.
        if ((dirtyFlags & 0x2L) != 0) {
            this.navHome.setOnClickListener(this.mCallback1);
            this.navDownload.setOnClickListener(this.mCallback2);
            this.navAudio.setOnClickListener(this.mCallback3);
            this.navSetting.setOnClickListener(this.mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View v) {
        // Tab N (1 home, 2 download, 3 audio, 4 setting) selects MainActivity tab N - 1.
        if (mainActivity != null) {
            // Example: a tap on navAudio comes from mCallback3, so sourceId 3 selects tab 2. If
            // setActivity has not supplied an activity, the tap is dropped.
            mainActivity.selectTab(sourceId - 1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears bit 0x2.
            return mDirtyFlags != 0L;
        }
    }

}
