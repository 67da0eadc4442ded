/*
 * Typed binding for the item_language layout, holding its check icon and language name views.
 * Every factory ends in ViewDataBinding.bind or inflateInternal with Layouts.item_language and
 * casts the result, so a layout id mapped to another binding type throws ClassCastException.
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

public abstract class ItemLanguageBinding extends ViewDataBinding {

	public final ImageView checkIcon;
	public final TextView languageName;

	@Deprecated
	public static ItemLanguageBinding bind(final View root, final Object component) {
		// Binds a view inflated elsewhere; no inflation happens here.
		return (ItemLanguageBinding) ViewDataBinding.bind(component, root, Layouts.item_language);
	}

	@Deprecated
	public static ItemLanguageBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
		// Inflates into root and attaches only if attachToRoot is true; a null root gives a
		// detached tree.
		return (ItemLanguageBinding) ViewDataBinding.inflateInternal(inflater, Layouts.item_language, root, attachToRoot, component);
	}

	@Deprecated
	public static ItemLanguageBinding inflate(final LayoutInflater inflater, final Object component) {
		// Same as the overload above with a null parent and attachToRoot false.
		return (ItemLanguageBinding) ViewDataBinding.inflateInternal(inflater, Layouts.item_language, null, false, component);
	}

	public ItemLanguageBinding(Object component, View root, ImageView checkIcon, TextView languageName) {
		// Passes zero observed local fields; the two views arrive already cast by the subclass.
		super(component, root, 0);
		this.checkIcon = checkIcon;
		this.languageName = languageName;
	}

	/**
	 * The result of DataBindingUtil.getDefaultComponent() is not used, and null is always passed as the
	 * component. The two inflate overloads below do the same.
	 */
	public static ItemLanguageBinding bind(final View root) {
		DataBindingUtil.getDefaultComponent();
		return bind(root, null);
	}
	public static ItemLanguageBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, root, attachToRoot, null);
	}
	public static ItemLanguageBinding inflate(final LayoutInflater inflater) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, null);
	}
}
