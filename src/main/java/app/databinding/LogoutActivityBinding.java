/*
 * Holds typed references to six views of the logout layout and offers static factories that
 * inflate it or bind an existing view tree to it. Each factory passes Layouts.activity_logout to a
 * ViewDataBinding call and casts the result to this type. The overloads without a component
 * argument forward to the deprecated ones with null. The constructor only stores the views it
 * receives, in the fields' alphabetical order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.Layouts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class for layout R.layout.activity_logout.
 *
 */
public abstract class LogoutActivityBinding extends ViewDataBinding {
	@NonNull
	public final TextView buyNowText;

	public final ImageView closeImage;

	public final TextView emailAddressText;

	public final TextView leftTimeText;

	public final TextView signOutText;

	public final TextView userNameText;

	public LogoutActivityBinding(final Object _bindingComponent, final View _root,
			@NonNull final TextView pBuyNowText, final ImageView pCloseImage,
			final TextView pEmailAddressText, final TextView pLeftTimeText,
			final TextView pSignOutText, final TextView pUserNameText) {
		// A local field count of 0 tells ViewDataBinding that there are no observable fields to
		// track.
		super(_bindingComponent, _root, 0 );
		this.buyNowText = pBuyNowText;
		this.closeImage = pCloseImage;
		this.emailAddressText = pEmailAddressText;
		this.leftTimeText = pLeftTimeText;
		this.signOutText = pSignOutText;
		this.userNameText = pUserNameText;
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	public static LogoutActivityBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		// With attachToRoot true the inflated tree is added to root; with false, root only
		// supplies layout parameters.
		return inflate(inflater, root, attachToRoot, null);
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	@Deprecated
	public static LogoutActivityBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot,
			@Nullable final Object bindingComponent) {
		return (LogoutActivityBinding)ViewDataBinding.inflateInternal(inflater, Layouts.activity_logout, root, attachToRoot, bindingComponent);
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	public static LogoutActivityBinding inflate(@NonNull final LayoutInflater inflater) {
		DataBindingUtil.getDefaultComponent();
		// The single two-argument overload takes an Object, so null here means no parent view and
		// no binding component.
		return inflate(inflater, null);
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	@Deprecated
	public static LogoutActivityBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final Object bindingComponent) {
		return (LogoutActivityBinding)ViewDataBinding.inflateInternal(inflater, Layouts.activity_logout, null, false, bindingComponent);
	}

	/**
	 * Binds the incoming View to the layout.
	 *
	 */
	@NonNull
	public static LogoutActivityBinding bind(@NonNull final View view) {
		DataBindingUtil.getDefaultComponent();
		return bind(view, null);
	}

	/**
	 * Binds the incoming View to the layout.
	 *
	 */
	@NonNull
	@Deprecated
	public static LogoutActivityBinding bind(@NonNull final View view,
			@Nullable final Object bindingComponent) {
		// Builds the binding from a view already inflated from the logout layout instead of
		// inflating a new one.
		return (LogoutActivityBinding)ViewDataBinding.bind(bindingComponent, view, Layouts.activity_logout);
	}
}
