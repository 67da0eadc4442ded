/*
 * Concrete binding for the settings screen, passing 39 typed views of a 54-slot layout up to
 * SettingPathFragmentBinding. The layout holds a back icon and title, and an output-format panel
 * with five choices: Original, Mp3, Aac, Flac and Wav. It also has an output-quality panel with
 * four Bit choices and a path section ending in a RecyclerView. Each choice contributes a
 * ConstraintLayout and an ImageView to the superclass, while its label gets no field.
 * executeBindings sets no view state; it only clears mDirtyFlags, and hasPendingBindings reports
 * whether that pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Ids;

public final class FragmentSettingsBinding extends SettingPathFragmentBinding {

    /**
     * Maps each layout id to its slot. Every index from 1 to 53 has an entry, while index 0 holds
     * the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The -1 initializer is overwritten with 1 in the constructor; only zero versus nonzero is
     * ever tested.
     */
    public long mDirtyFlags = -1L;

    public FragmentSettingsBinding(View root) {
        // 54 slots: index 0 for the root plus the 53 ids in sViewsWithIds, the last being
        // setPathRc at 53.
        this(root, ViewDataBinding.mapBindings(root, 54, sViewsWithIds));
    }

    private FragmentSettingsBinding(View root, Object[] bindings) {
        // Arguments follow the ids in alphabetical order, ignoring case, from Bit128 at
        // bindings[33] to tvBit320 at bindings[43]. They are matched by position, so swapping two
        // of the same type, such as bindings[33] and bindings[36], still compiles but binds the
        // wrong rows.
        super(null, root,
                (ConstraintLayout) bindings[33],
                (ConstraintLayout) bindings[36],
                (ConstraintLayout) bindings[39],
                (ConstraintLayout) bindings[42],
                (TextView) bindings[30],
                (ImageView) bindings[29],
                (ConstraintLayout) bindings[8],
                (ImageView) bindings[35],
                (ImageView) bindings[38],
                (ImageView) bindings[41],
                (ImageView) bindings[44],
                (ImageView) bindings[22],
                (ImageView) bindings[25],
                (ImageView) bindings[19],
                (ImageView) bindings[16],
                (ImageView) bindings[51],
                (ImageView) bindings[28],
                (ImageView) bindings[2],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[52],
                (TextView) bindings[9],
                (TextView) bindings[49],
                (ConstraintLayout) bindings[31],
                (TextView) bindings[32],
                (ConstraintLayout) bindings[20],
                (ConstraintLayout) bindings[23],
                (ConstraintLayout) bindings[17],
                (ConstraintLayout) bindings[14],
                (ConstraintLayout) bindings[26],
                (ConstraintLayout) bindings[4],
                (ConstraintLayout) bindings[45],
                (RecyclerView) bindings[53],
                (TextView) bindings[50],
                (TextView) bindings[3],
                (TextView) bindings[34],
                (TextView) bindings[37],
                (TextView) bindings[40],
                (TextView) bindings[43]);

        // Mapped views that get no field in this binding
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[13];
        Guideline guideline25 = (Guideline) bindings[5];
        Guideline guideline26 = (Guideline) bindings[7];
        Guideline guideline30 = (Guideline) bindings[46];
        Guideline guideline31 = (Guideline) bindings[47];
        Guideline guideline32 = (Guideline) bindings[48];
        Guideline guidelineCenter = (Guideline) bindings[6];
        ImageView imageView4 = (ImageView) bindings[10];
        TextView tvrbAac = (TextView) bindings[21];
        TextView tvrbFlac = (TextView) bindings[24];
        TextView tvrbMp3 = (TextView) bindings[18];
        TextView tvrbOriginal = (TextView) bindings[15];
        TextView tvrbWav = (TextView) bindings[27];
        ConstraintLayout viewLayout = (ConstraintLayout) bindings[1];

        ((LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so DataBindingUtil.getBinding can return it.
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // The value 1 differs from the 2 the other bindings use but has the same effect, since
            // executeBindings clears whatever is set.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        // Indices come in groups of three per choice, for example rbMp3 17, tvrbMp3 18, imageMp3
        // 19, and Bit192 36, tvBit192 37, image192 38.
        sViewsWithIds.put(Ids.view, 1);
        sViewsWithIds.put(Ids.left_back, 2);
        sViewsWithIds.put(Ids.title, 3);
        sViewsWithIds.put(Ids.setFormat, 4);
        sViewsWithIds.put(Ids.guideline25, 5);
        sViewsWithIds.put(Ids.guideline_center, 6);
        sViewsWithIds.put(Ids.guideline26, 7);
        sViewsWithIds.put(Ids.constraintLayout, 8);
        sViewsWithIds.put(Ids.output_path, 9);
        sViewsWithIds.put(Ids.imageView4, 10);
        sViewsWithIds.put(Ids.output, 11);
        sViewsWithIds.put(Ids.output_format, 12);
        sViewsWithIds.put(Ids.constraintLayout2, 13);
        sViewsWithIds.put(Ids.rbOriginal, 14);
        sViewsWithIds.put(Ids.tvrbOriginal, 15);
        sViewsWithIds.put(Ids.imageOriginal, 16);
        sViewsWithIds.put(Ids.rbMp3, 17);
        sViewsWithIds.put(Ids.tvrbMp3, 18);
        sViewsWithIds.put(Ids.imageMp3, 19);
        sViewsWithIds.put(Ids.rbAac, 20);
        sViewsWithIds.put(Ids.tvrbAac, 21);
        sViewsWithIds.put(Ids.imageAac, 22);
        sViewsWithIds.put(Ids.rbFlac, 23);
        sViewsWithIds.put(Ids.tvrbFlac, 24);
        sViewsWithIds.put(Ids.imageFlac, 25);
        sViewsWithIds.put(Ids.rbWav, 26);
        sViewsWithIds.put(Ids.tvrbWav, 27);
        sViewsWithIds.put(Ids.imageWav, 28);
        sViewsWithIds.put(Ids.choose_format_imge, 29);
        sViewsWithIds.put(Ids.choose_format_desc, 30);
        sViewsWithIds.put(Ids.outputQuality, 31);
        sViewsWithIds.put(Ids.output_quality_tv, 32);
        sViewsWithIds.put(Ids.Bit128, 33);
        sViewsWithIds.put(Ids.tvBit128, 34);
        sViewsWithIds.put(Ids.image128, 35);
        sViewsWithIds.put(Ids.Bit192, 36);
        sViewsWithIds.put(Ids.tvBit192, 37);
        sViewsWithIds.put(Ids.image192, 38);
        sViewsWithIds.put(Ids.Bit256, 39);
        sViewsWithIds.put(Ids.tvBit256, 40);
        sViewsWithIds.put(Ids.image256, 41);
        sViewsWithIds.put(Ids.Bit320, 42);
        sViewsWithIds.put(Ids.tvBit320, 43);
        sViewsWithIds.put(Ids.image320, 44);
        sViewsWithIds.put(Ids.setPath, 45);
        sViewsWithIds.put(Ids.guideline30, 46);
        sViewsWithIds.put(Ids.guideline31, 47);
        sViewsWithIds.put(Ids.guideline32, 48);
        sViewsWithIds.put(Ids.output_path2, 49);
        sViewsWithIds.put(Ids.setPathTv, 50);
        sViewsWithIds.put(Ids.imageView9, 51);
        sViewsWithIds.put(Ids.output_organized, 52);
        sViewsWithIds.put(Ids.setPathRc, 53);
    }

    @Override
    public final void executeBindings() {
        // No view is updated here, so a rebind request only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first pass runs.
            return mDirtyFlags != 0L;
        }
    }

}
