/*
 * Holds typed references to the views of the fragment_download_setting layout. Its static
 * factories build an instance either by inflating that layout or by binding a view already
 * inflated from it. Each factory without a component argument passes a null component to one of
 * the deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with Layouts.fragment_download_setting, and the data binding library
 * resolves that layout id to a concrete subclass whose constructor fills the final fields. The
 * fields are set once in the constructor and never reassigned, so callers can read them directly
 * once a factory returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Layouts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so instances come only from a subclass that hands the matching views to the
 * constructor below.
 */
public abstract class FragmentDownloadSettingBinding extends ViewDataBinding {
  public final ConstraintLayout bit128Layout;

  public final ConstraintLayout bit192Layout;

  public final ConstraintLayout bit256Layout;

  public final ConstraintLayout bit320Layout;

  public final TextView btnCancel;

  public final TextView btnConfirm;

  public final TextView chooseFormatDesc;

  public final ImageView chooseFormatImge;

  public final ConstraintLayout constraintLayout;

  public final ConstraintLayout constraintLayout2;

  public final ImageView imageView4;

  public final ImageView image128;

  public final ImageView image192;

  public final ImageView image256;

  public final ImageView image320;

  public final ImageView imageAac;

  public final ImageView imageFlac;

  public final ImageView imageMp3;

  public final ImageView imageOriginal;

  public final ImageView imageView9;

  public final ImageView imageWav;

  public final ConstraintLayout layoutAac;

  public final ConstraintLayout layoutFlac;

  public final ConstraintLayout layoutMp3;

  public final ConstraintLayout layoutOriginal;

  public final ConstraintLayout layoutWav;

  public final TextView notReminder;

  public final ImageView notReminderIm;

  public final TextView output;

  public final TextView outputFormat;

  public final TextView outputFormatTv;

  public final TextView outputPath;

  public final ConstraintLayout outputQuality;

  public final TextView outputQualityTv;

  public final TextView rbAac;

  public final TextView rbFlac;

  public final TextView rbMp3;

  public final TextView rbOriginal;

  public final TextView rbWav;

  public final ConstraintLayout setFormat;

  public final ConstraintLayout setPath;

  public final ImageView setPathBack;

  public final RecyclerView setPathRc;

  public final TextView setPathTv;

  public final TextView tvBit128;

  public final TextView tvBit192;

  public final TextView tvBit256;

  public final TextView tvBit320;

  /**
   * Takes the views in a fixed positional order that differs from the field declaration order:
   * constraintLayout2 and imageView4 come last, after tvBit320. Many neighbouring parameters share
   * a type, such as the run of ImageView arguments, so a subclass that swaps two of them still
   * compiles but wires each field to the other's view.
   */
  public FragmentDownloadSettingBinding(final Object bindingComponent, final View root,
      final ConstraintLayout bit128Layout, final ConstraintLayout bit192Layout,
      final ConstraintLayout bit256Layout, final ConstraintLayout bit320Layout,
      final TextView btnCancel, final TextView btnConfirm, final TextView chooseFormatDesc,
      final ImageView chooseFormatImge, final ConstraintLayout constraintLayout,
      final ImageView image128, final ImageView image192, final ImageView image256,
      final ImageView image320, final ImageView imageAac, final ImageView imageFlac,
      final ImageView imageMp3, final ImageView imageOriginal,
      final ImageView imageView9, final ImageView imageWav, final ConstraintLayout layoutAac,
      final ConstraintLayout layoutFlac, final ConstraintLayout layoutMp3,
      final ConstraintLayout layoutOriginal, final ConstraintLayout layoutWav,
      final TextView notReminder, final ImageView notReminderIm, final TextView output,
      final TextView outputFormat, final TextView outputFormatTv, final TextView outputPath,
      final ConstraintLayout outputQuality, final TextView outputQualityTv, final TextView rbAac,
      final TextView rbFlac, final TextView rbMp3, final TextView rbOriginal, final TextView rbWav,
      final ConstraintLayout setFormat, final ConstraintLayout setPath,
      final ImageView setPathBack, final RecyclerView setPathRc, final TextView setPathTv,
      final TextView tvBit128, final TextView tvBit192, final TextView tvBit256,
      final TextView tvBit320, final ConstraintLayout constraintLayout2, final ImageView imageView4) {
    // The 0 is the number of observable local fields, so ViewDataBinding tracks no observables for
    // this binding and none of them can trigger a rebind.
    super(bindingComponent, root, 0);
    this.bit128Layout = bit128Layout;
    this.bit192Layout = bit192Layout;
    this.bit256Layout = bit256Layout;
    this.bit320Layout = bit320Layout;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.chooseFormatDesc = chooseFormatDesc;
    this.chooseFormatImge = chooseFormatImge;
    this.constraintLayout = constraintLayout;
    this.image128 = image128;
    this.image192 = image192;
    this.image256 = image256;
    this.image320 = image320;
    this.imageAac = imageAac;
    this.imageFlac = imageFlac;
    this.imageMp3 = imageMp3;
    this.imageOriginal = imageOriginal;
    this.imageView9 = imageView9;
    this.imageWav = imageWav;
    this.layoutAac = layoutAac;
    this.layoutFlac = layoutFlac;
    this.layoutMp3 = layoutMp3;
    this.layoutOriginal = layoutOriginal;
    this.layoutWav = layoutWav;
    this.notReminder = notReminder;
    this.notReminderIm = notReminderIm;
    this.output = output;
    this.outputFormat = outputFormat;
    this.outputFormatTv = outputFormatTv;
    this.outputPath = outputPath;
    this.outputQuality = outputQuality;
    this.outputQualityTv = outputQualityTv;
    this.rbAac = rbAac;
    this.rbFlac = rbFlac;
    this.rbMp3 = rbMp3;
    this.rbOriginal = rbOriginal;
    this.rbWav = rbWav;
    this.setFormat = setFormat;
    this.setPath = setPath;
    this.setPathBack = setPathBack;
    this.setPathRc = setPathRc;
    this.setPathTv = setPathTv;
    this.tvBit128 = tvBit128;
    this.tvBit192 = tvBit192;
    this.tvBit256 = tvBit256;
    this.tvBit320 = tvBit320;
    this.constraintLayout2 = constraintLayout2;
    this.imageView4 = imageView4;
  }

  /**
   * Inflates with no parent, so the new view is not attached anywhere and the layout params on the
   * XML root are not applied; use the three-argument overload with a parent when those params
   * matter.
   */
  public static FragmentDownloadSettingBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Same path as the single-argument factory, but root and attachToRoot are passed through to the
   * inflater, so the view can be sized against, or added to, the given parent.
   */
  public static FragmentDownloadSettingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentDownloadSettingBinding inflate(LayoutInflater inflater, Object component) {
    // The cast holds only if the library maps Layouts.fragment_download_setting to a subclass of
    // this type; any other mapping throws ClassCastException here.
    return (FragmentDownloadSettingBinding) ViewDataBinding.inflateInternal(inflater, Layouts.fragment_download_setting, null, false, component);
  }

  @Deprecated
  public static FragmentDownloadSettingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragmentDownloadSettingBinding) ViewDataBinding.inflateInternal(inflater, Layouts.fragment_download_setting, root, attachToRoot, component);
  }

  /**
   * Treats the given view as the root of fragment_download_setting and passes a null component
   * down to the deprecated overload.
   */
  public static FragmentDownloadSettingBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentDownloadSettingBinding bind(View view, Object component) {
    // ViewDataBinding.bind takes the component first, then the view and the layout id, unlike this
    // method's own order.
    return (FragmentDownloadSettingBinding) ViewDataBinding.bind(component, view, Layouts.fragment_download_setting);
  }
}
