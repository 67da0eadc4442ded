/*
 * Holds typed references to the language setting layout's four views and offers the same bind and
 * inflate factories as the other bindings. Each factory resolves to ViewDataBinding with
 * Layouts.fragment_language_setting and casts the result. The overloads without a component call
 * getDefaultComponent() and pass null on.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.Layouts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLanguageSettingBinding extends ViewDataBinding {
   /**
    * close is an ImageView and recyclerView a RecyclerView. The subclass casts its mapped views to
    * exactly these types, so changing a view's class in the layout means changing both files.
    */
   public final ImageView close;
   public final TextView interfaceLanguage;
   public final RecyclerView recyclerView;
   public final TextView settingLanguage;

   public static FragmentLanguageSettingBinding bind(View view) {
      DataBindingUtil.getDefaultComponent();
      return bind(view, null);
   }

   public static FragmentLanguageSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
   }

   @Deprecated
   public static FragmentLanguageSettingBinding bind(View view, Object component) {
      return (FragmentLanguageSettingBinding) ViewDataBinding.bind(component, view, Layouts.fragment_language_setting);
   }

   @Deprecated
   public static FragmentLanguageSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      return (FragmentLanguageSettingBinding) ViewDataBinding.inflateInternal(inflater, Layouts.fragment_language_setting, root, attachToRoot, component);
   }

   public static FragmentLanguageSettingBinding inflate(LayoutInflater inflater) {
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, null);
   }

   @Deprecated
   public static FragmentLanguageSettingBinding inflate(LayoutInflater inflater, Object component) {
      return (FragmentLanguageSettingBinding) ViewDataBinding.inflateInternal(inflater, Layouts.fragment_language_setting, null, false, component);
   }

   /**
    * Views arrive by position: the subclass passes them in the order close, interfaceLanguage,
    * recyclerView, settingLanguage.
    */
   public FragmentLanguageSettingBinding(Object component, View root, ImageView close, TextView interfaceLanguage, RecyclerView recyclerView, TextView settingLanguage) {
      // A count of 0: no observable fields are tracked.
      super(component, root, 0);
      this.close = close;
      this.interfaceLanguage = interfaceLanguage;
      this.recyclerView = recyclerView;
      this.settingLanguage = settingLanguage;
   }
}
