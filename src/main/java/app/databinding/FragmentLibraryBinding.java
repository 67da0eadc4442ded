/*
 * Holds final, typed references to the nineteen views of the library layout, along with the static
 * bind and inflate factories that produce them through ViewDataBinding with
 * Layouts.fragment_library. The overloads without a component call getDefaultComponent(), drop the
 * result and delegate with null. The deprecated overloads do the work and cast the result. The
 * subclass gathers the views and passes them into the constructor positionally.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Layouts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLibraryBinding extends ViewDataBinding {
   public final TextView audioLibrary;
   public final TextView byDownloadDate;
   public final ImageView deleteButton;
   public final ConstraintLayout deleteMusic;
   public final TextView deleteMusicAll;
   public final TextView deleteMusicDesc;
   public final ImageView deleteMusicImg;
   public final ImageView deleteSearch;
   /**
    * emptyView is a LinearLayout, while deleteMusic and miniPlayer are ConstraintLayouts. The
    * subclass casts to these exact types, so changing a view's class in the layout means changing
    * both the field type and that cast.
    */
   public final LinearLayout emptyView;
   public final ImageView imgCover;
   public final TextView libNoMusic;
   public final ConstraintLayout miniPlayer;
   public final RecyclerView musicList;
   public final ImageView play;
   public final ImageView playLast;
   public final ImageView playNext;
   public final EditText searchMusic;
   public final ImageView sortButton;
   public final TextView txtTitle;

   /**
    * Wraps an already inflated library root. No new views are created.
    */
   public static FragmentLibraryBinding bind(View view) {
      DataBindingUtil.getDefaultComponent();
      return bind(view, null);
   }

   /**
    * With attachToRoot true, the result is added to root. With false, root only lends its layout
    * parameters, as LayoutInflater does.
    */
   public static FragmentLibraryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
   }

   @Deprecated
   public static FragmentLibraryBinding bind(View view, Object component) {
      return (FragmentLibraryBinding) ViewDataBinding.bind(component, view, Layouts.fragment_library);
   }

   @Deprecated
   public static FragmentLibraryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      return (FragmentLibraryBinding) ViewDataBinding.inflateInternal(inflater, Layouts.fragment_library, root, attachToRoot, component);
   }

   public static FragmentLibraryBinding inflate(LayoutInflater inflater) {
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, null);
   }

   @Deprecated
   public static FragmentLibraryBinding inflate(LayoutInflater inflater, Object component) {
      return (FragmentLibraryBinding) ViewDataBinding.inflateInternal(inflater, Layouts.fragment_library, null, false, component);
   }

   /**
    * The subclass supplies views in this parameter order. Reordering parameters without changing
    * its super call would put views into the wrong fields or make its casts fail.
    */
   public FragmentLibraryBinding(Object component, View root, TextView audioLibrary, TextView byDownloadDate, ImageView deleteButton, ConstraintLayout deleteMusic, TextView deleteMusicAll, TextView deleteMusicDesc, ImageView deleteMusicImg, ImageView deleteSearch, LinearLayout emptyView, ImageView imgCover, TextView libNoMusic, ConstraintLayout miniPlayer, RecyclerView musicList, ImageView play, ImageView playLast, ImageView playNext, EditText searchMusic, ImageView sortButton, TextView txtTitle) {
      // A count of 0 observable local fields: nothing is watched for changes.
      super(component, root, 0);
      this.audioLibrary = audioLibrary;
      this.byDownloadDate = byDownloadDate;
      this.deleteButton = deleteButton;
      this.deleteMusic = deleteMusic;
      this.deleteMusicAll = deleteMusicAll;
      this.deleteMusicDesc = deleteMusicDesc;
      this.deleteMusicImg = deleteMusicImg;
      this.deleteSearch = deleteSearch;
      this.emptyView = emptyView;
      this.imgCover = imgCover;
      this.libNoMusic = libNoMusic;
      this.miniPlayer = miniPlayer;
      this.musicList = musicList;
      this.play = play;
      this.playLast = playLast;
      this.playNext = playNext;
      this.searchMusic = searchMusic;
      this.sortButton = sortButton;
      this.txtTitle = txtTitle;
   }
}
