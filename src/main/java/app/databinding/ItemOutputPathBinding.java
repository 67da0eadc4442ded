/*
 * Typed binding for the item_output_path layout, exposing two TextViews and one ImageView. Static
 * factories go through ViewDataBinding.bind or inflateInternal with Layouts.item_output_path and
 * cast the result. Overloads without a component forward null, and the constructor stores the
 * views the subclass passes in.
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

public abstract class ItemOutputPathBinding extends ViewDataBinding {

	public final TextView optionDesc;
	public final TextView optionText;
	public final ImageView selectPath;

	@Deprecated
	public static ItemOutputPathBinding bind(final View root, final Object component) {
		// Throws ClassCastException if this layout id is mapped to another binding type.
		return (ItemOutputPathBinding) ViewDataBinding.bind(component, root, Layouts.item_output_path);
	}

	@Deprecated
	public static ItemOutputPathBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
		return (ItemOutputPathBinding) ViewDataBinding.inflateInternal(inflater, Layouts.item_output_path, root, attachToRoot, component);
	}

	@Deprecated
	public static ItemOutputPathBinding inflate(final LayoutInflater inflater, final Object component) {
		return (ItemOutputPathBinding) ViewDataBinding.inflateInternal(inflater, Layouts.item_output_path, null, false, component);
	}

	public ItemOutputPathBinding(Object component, View root, TextView optionDesc, TextView optionText, ImageView selectPath) {
		// No observed local fields, so nothing is watched for changes.
		super(component, root, 0);
		this.optionDesc = optionDesc;
		this.optionText = optionText;
		this.selectPath = selectPath;
	}

	public static ItemOutputPathBinding bind(final View root) {
		// The default component is fetched and discarded; null is passed on, as in both inflate
		// overloads below.
		DataBindingUtil.getDefaultComponent();
		return bind(root, null);
	}
	public static ItemOutputPathBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, root, attachToRoot, null);
	}
	public static ItemOutputPathBinding inflate(final LayoutInflater inflater) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, null);
	}
}
