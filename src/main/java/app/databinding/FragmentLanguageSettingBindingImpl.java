/*
 * Finds the language layout's views by id and builds the binding from them. The static block maps
 * each id to a slot. The public constructor asks mapBindings for 9 slots (eight ids plus the root
 * at 0) and hands the array to the private constructor. That constructor casts the slots into the
 * parent's constructor, marks the binding dirty and requests a rebind. executeBindings() only
 * clears the flags, so a pending bind sets no view state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Ids;
import androidx.databinding.library.R;
import androidx.databinding.ViewDataBinding;

public final class FragmentLanguageSettingBindingImpl extends FragmentLanguageSettingBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      FragmentLanguageSettingBindingImpl.sViewsWithIds.put(Ids.guideline35, 1);
      FragmentLanguageSettingBindingImpl.sViewsWithIds.put(Ids.guideline39, 2);
      FragmentLanguageSettingBindingImpl.sViewsWithIds.put(Ids.guideline37, 3);
      FragmentLanguageSettingBindingImpl.sViewsWithIds.put(Ids.guideline38, 4);
      FragmentLanguageSettingBindingImpl.sViewsWithIds.put(Ids.close, 5);
      FragmentLanguageSettingBindingImpl.sViewsWithIds.put(Ids.setting_language, 6);
      FragmentLanguageSettingBindingImpl.sViewsWithIds.put(Ids.interface_language, 7);
      FragmentLanguageSettingBindingImpl.sViewsWithIds.put(Ids.recyclerView, 8);
   }

   public FragmentLanguageSettingBindingImpl(View v) {
      // 9 must stay one above the highest slot in sViewsWithIds, which is 8. A new id needs this
      // count raised too.
      this(v, ViewDataBinding.mapBindings(v, 9, FragmentLanguageSettingBindingImpl.sViewsWithIds));
   }

   // views are indexed as in sViewsWithIds, the root at 0
   private FragmentLanguageSettingBindingImpl(View v, Object[] views) {
      super(null, v, (ImageView) views[5], (TextView) views[7], (RecyclerView) views[8], (TextView) views[6]);
      // type checks for mapped views that have no field
      Guideline guideline35 = (Guideline) views[1];
      Guideline guideline37 = (Guideline) views[3];
      Guideline guideline38 = (Guideline) views[4];
      Guideline guideline39 = (Guideline) views[2];
      ((ConstraintLayout) views[0]).setTag(null);
      v.setTag(R.id.dataBinding, this);
      // The lock makes the 64-bit write visible whole to hasPendingBindings().
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }
      // Runs after the flag is set, so hasPendingBindings() reports true from here until
      // executeBindings() runs.
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Any nonzero value counts as pending, including the initial -1.
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }
}
