/*
 * Typed binding for the fragment_abort layout, exposing seven of its views as final fields: five
 * TextViews and two ImageViews. The static factories reach a binding only through
 * ViewDataBinding.bind or inflateInternal, then cast it. The subclass constructor resolves the
 * views and passes them in, so every field is set once and never changes.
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

public abstract class FragmentAbortBinding extends ViewDataBinding {

	public final TextView appnameText;
	public final TextView checkForUpdates;
	public final ImageView closeButton;
	public final TextView copyright;
	public final ImageView appImage;
	public final TextView versionText;
	public final TextView versionName;


	@Deprecated
	public static FragmentAbortBinding bind(final View root, final Object component) {
		// Throws ClassCastException if the layout id yields a binding of another type; a null
		// result passes the cast.
		return (FragmentAbortBinding) ViewDataBinding.bind(component, root, Layouts.fragment_abort);
	}

	@Deprecated
	public static FragmentAbortBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
		return (FragmentAbortBinding) ViewDataBinding.inflateInternal(inflater, Layouts.fragment_abort, root, attachToRoot, component);
	}

	@Deprecated
	public static FragmentAbortBinding inflate(final LayoutInflater inflater, final Object component) {
		return (FragmentAbortBinding) ViewDataBinding.inflateInternal(inflater, Layouts.fragment_abort, null, false, component);
	}

	public FragmentAbortBinding(Object component, View root, TextView appnameText, TextView checkForUpdates, ImageView closeButton, TextView copyright, ImageView appImage,
							  TextView versionText, TextView versionName) {
		// No observed local fields are declared, so the base tracks nothing.
		super(component, root, 0);
		this.appnameText = appnameText;
		this.checkForUpdates = checkForUpdates;
		this.closeButton = closeButton;
		this.copyright = copyright;
		this.appImage = appImage;
		this.versionText = versionText;
		this.versionName = versionName;
	}

	public static FragmentAbortBinding bind(final View root) {
		// The default component is looked up but unused, and null is forwarded; the inflate
		// overloads below follow the same pattern.
		DataBindingUtil.getDefaultComponent();
		return bind(root, null);
	}
	public static FragmentAbortBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, root, attachToRoot, null);
	}
	public static FragmentAbortBinding inflate(final LayoutInflater inflater) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, null);
	}
}
