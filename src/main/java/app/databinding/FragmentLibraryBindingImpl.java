/*
 * Locates the library layout's views by id and wires them into the typed parent binding. The
 * static block gives each of 28 ids a slot from 1 to 28. The public constructor asks mapBindings
 * for 29 slots, with the root in slot 0. The private constructor casts each slot to the parent's
 * field type, stores itself on the root, sets the dirty flag and requests a rebind. No variables
 * are bound, so executeBindings() just clears the flag that hasPendingBindings() reads.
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

import app.core.Ids;
import androidx.databinding.library.R;
import androidx.databinding.ViewDataBinding;

public final class FragmentLibraryBindingImpl extends FragmentLibraryBinding {
   /**
    * Id-to-slot map shared by every instance. Slots run 1 to 28 and must stay unique, so that each
    * view gets its own entry in the views array.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Nonzero at start, so hasPendingBindings() is true until executeBindings() resets it.
    */
   public long mDirtyFlags = -1L;

   static {
      // Slot numbers here are the indexes read in the private constructor. For example,
      // audio_library at 1 becomes views[1], the first TextView passed to super.
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.audio_library, 1);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.guideline7, 2);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.guideline12, 3);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.guideline14, 4);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.guideline10, 5);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.guideline11, 6);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.view6, 7);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.imageView2, 8);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.delete_search, 9);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.search_music, 10);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.guideline13, 11);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.by_download_date, 12);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.sortButton, 13);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.deleteButton, 14);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.music_list, 15);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.miniPlayer, 16);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.imgCover, 17);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.txtTitle, 18);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.txtArtist, 19);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.play_next, 20);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.play, 21);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.play_last, 22);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.empty_view, 23);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.lib_no_music, 24);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.delete_music, 25);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.delete_music_img, 26);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.delete_music_desc, 27);
      FragmentLibraryBindingImpl.sViewsWithIds.put(Ids.delete_music_all, 28);
   }

   public FragmentLibraryBindingImpl(View v) {
      // 29 is the highest slot, 28, plus one for the root. Adding an id means raising this count.
      this(v, ViewDataBinding.mapBindings(v, 29, FragmentLibraryBindingImpl.sViewsWithIds));
   }

   // views are indexed as in sViewsWithIds, the root at 0
   private FragmentLibraryBindingImpl(View v, Object[] views) {
      // Arguments follow the parent's parameter order, not slot order: views[1] is audioLibrary,
      // views[12] is byDownloadDate, views[14] is deleteButton, and so on.
      super(null, v, (TextView) views[1], (TextView) views[12], (ImageView) views[14], (ConstraintLayout) views[25], (TextView) views[28], (TextView) views[27], (ImageView) views[26], (ImageView) views[9], (LinearLayout) views[23], (ImageView) views[17], (TextView) views[24], (ConstraintLayout) views[16], (RecyclerView) views[15], (ImageView) views[21], (ImageView) views[22], (ImageView) views[20], (EditText) views[10], (ImageView) views[13], (TextView) views[18]);
      // type checks for mapped views that have no field
      Guideline guideline10 = (Guideline) views[5];
      Guideline guideline11 = (Guideline) views[6];
      Guideline guideline12 = (Guideline) views[3];
      Guideline guideline13 = (Guideline) views[11];
      Guideline guideline14 = (Guideline) views[4];
      Guideline guideline7 = (Guideline) views[2];
      ImageView imageView2 = (ImageView) views[8];
      TextView txtArtist = (TextView) views[19];
      View view6 = (View) views[7];
      ((ConstraintLayout) views[0]).setTag(null);
      // Keeps this binding on the root view under the R.id.dataBinding key.
      v.setTag(R.id.dataBinding, this);
      // Set under the same lock that hasPendingBindings() takes, so a reader never sees part of
      // the long.
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }
      // Asks the library to schedule executeBindings(). Until that runs, hasPendingBindings()
      // returns true because of the flag set just above.
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      // Clears every flag. After this, hasPendingBindings() returns false until the flags are set again.
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // The initial -1 and the 1 set in the constructor both count as pending. Only
         // executeBindings() brings the flag back to 0.
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }
}
