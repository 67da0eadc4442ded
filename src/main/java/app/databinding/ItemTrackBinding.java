/*
 * Gives typed access to the check-box image and the two text views of the item_track layout, with
 * static factories that inflate that layout or bind an existing view of it by passing a null
 * component down to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.Layouts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTrackBinding extends ViewDataBinding {
  public final ImageView checkBox;

  public final TextView trackArtists;

  public final TextView trackName;

  /**
   * The order is checkBox, trackArtists, trackName. Because the two TextViews are interchangeable
   * to the compiler, a swapped call would fill each field with the other's view.
   */
  public ItemTrackBinding(final Object bindingComponent, final View root,
      final ImageView checkBox, final TextView trackArtists, final TextView trackName) {
    super(bindingComponent, root, 0);
    this.checkBox = checkBox;
    this.trackArtists = trackArtists;
    this.trackName = trackName;
  }

  /**
   * Inflates with no parent, so the view is detached and the layout params on its XML root are
   * dropped.
   */
  public static ItemTrackBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static ItemTrackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ItemTrackBinding inflate(LayoutInflater inflater, Object component) {
    return (ItemTrackBinding) ViewDataBinding.inflateInternal(inflater, Layouts.item_track, null, false, component);
  }

  @Deprecated
  public static ItemTrackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast holds only if Layouts.item_track maps to a subclass of this type.
    return (ItemTrackBinding) ViewDataBinding.inflateInternal(inflater, Layouts.item_track, root, attachToRoot, component);
  }

  public static ItemTrackBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ItemTrackBinding bind(View view, Object component) {
    // ViewDataBinding.bind takes the component first, then the view and the layout id.
    return (ItemTrackBinding) ViewDataBinding.bind(component, view, Layouts.item_track);
  }
}
