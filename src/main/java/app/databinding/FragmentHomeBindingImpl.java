package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.Ids;
import androidx.databinding.library.R;
import androidx.databinding.ViewDataBinding;

public final class FragmentHomeBindingImpl extends FragmentHomeBinding {
   /**
    * Maps each layout id to its slot in the views array. Slot 0 is taken by the root, so indices
    * run 1 to 38 and must stay unique.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts nonzero, so hasPendingBindings() reports true until executeBindings() clears it.
    */
   public long mDirtyFlags = -1L;

   static {
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.linearLayout3, 1);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.status_bar_placeholder, 2);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.app_im, 3);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.app_name, 4);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.home_im, 5);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.arrow_rigth, 6);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.arrow_left, 7);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.progressBar, 8);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.swipeRefreshLayout, 9);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.webView, 10);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.actionDown, 11);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.net_error, 12);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.title_bar, 13);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.imageView3, 14);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.not_net_desc, 15);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.check_net, 16);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.try_again, 17);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.login_tip, 18);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.touchBlocker, 19);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.login_but, 20);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.app_im2, 21);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.app_name2, 22);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.imageView5, 23);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.imageView7, 24);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.imageView6, 25);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.please_login, 26);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.got_it, 27);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.parseingProgress, 28);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.parseing, 29);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.parser_progress, 30);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.uploading, 31);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.close_error, 32);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.logout_button, 33);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.parser_progress_tv, 34);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.upload_progress, 35);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.username, 36);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.username_in, 37);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.username_tv, 38);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.overlayText, 39);
      FragmentHomeBindingImpl.sViewsWithIds.put(Ids.counter, 40);
   }

   public FragmentHomeBindingImpl(View v) {
      // 39 is the highest slot (38) plus one for the root. Adding an id to sViewsWithIds needs
      // this count raised with it.
      this(v, ViewDataBinding.mapBindings(v, 41, FragmentHomeBindingImpl.sViewsWithIds));
   }

   // views are indexed as in sViewsWithIds, the root at 0
   private FragmentHomeBindingImpl(View v, Object[] views) {
      // Each index here must equal the slot of the matching id above, e.g. actionDown is 11 and
      // webView is 10.
      super(null, v, (ImageView) views[11], (TextView) views[4], (ImageView) views[7], (ImageView) views[6], (TextView) views[16], (ImageView) views[32], (TextView) views[40], (TextView) views[27], (ImageView) views[5], (ConstraintLayout) views[20], (ConstraintLayout) views[18], (View) views[33], (ConstraintLayout) views[12], (TextView) views[15], (TextView) views[39], (TextView) views[29], (ConstraintLayout) views[28], (ProgressBar) views[30], (TextView) views[34], (TextView) views[26], (ProgressBar) views[8], (SwipeRefreshLayout) views[9], (TextView) views[17], (ProgressBar) views[35], (TextView) views[31], (EditText) views[36], (EditText) views[37], (TextView) views[38], (WebView) views[10]);
      // type checks for mapped views that have no field
      ImageView appIm = (ImageView) views[3];
      ImageView appIm2 = (ImageView) views[21];
      TextView appName2 = (TextView) views[22];
      ImageView imageView3 = (ImageView) views[14];
      ImageView imageView5 = (ImageView) views[23];
      ImageView imageView6 = (ImageView) views[25];
      ImageView imageView7 = (ImageView) views[24];
      LinearLayout linearLayout3 = (LinearLayout) views[1];
      View statusBarPlaceholder = (View) views[2];
      View titleBar = (View) views[13];
      View touchBlocker = (View) views[19];
      ((ConstraintLayout) views[0]).setTag(null);
      // Stores this binding on the root under the R.id.dataBinding key, readable back with getTag
      // of that key.
      v.setTag(R.id.dataBinding, this);
      // A long write is not atomic in Java without volatile. The lock keeps executeBindings() and hasPendingBindings() from
      // seeing half an update.
      synchronized(this) {
         // Marked nonzero before requestRebind() runs, so hasPendingBindings() is true until executeBindings() is called.
         this.mDirtyFlags = 1L;
      }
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
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }
}
