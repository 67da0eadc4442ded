/*
 * Holds typed references to the views of the login layout and offers static factories that either
 * inflate that layout or bind an existing view tree to it. Every factory ends in a ViewDataBinding
 * call that receives the layout id Layouts.activity_login, and each casts the result back to this
 * type. The overloads without a component argument pass null to the deprecated overloads that take
 * one. The constructor only stores the six views it is given, so each field holds exactly what the
 * subclass passes in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.Layouts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class for layout R.layout.activity_login.
 *
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
	@NonNull
	public final ImageView closeButton;

	public final EditText codeEdit;

	public final EditText emailEdit;

	public final ConstraintLayout notCodeLayout;

	public final ConstraintLayout notEmailLayout;

	@NonNull
	public final TextView signIn;

	public LoginActivityBinding(final Object _bindingComponent, final View _root,
			@NonNull final ImageView pCloseButton, final EditText pCodeEdit,
			final EditText pEmailEdit, final ConstraintLayout pNotCodeLayout,
			final ConstraintLayout pNotEmailLayout, @NonNull final TextView pSignIn) {
		// The 0 is the local field count given to ViewDataBinding, so this binding registers no
		// observable fields to watch.
		super(_bindingComponent, _root, 0 );
		this.closeButton = pCloseButton;
		this.codeEdit = pCodeEdit;
		this.emailEdit = pEmailEdit;
		this.notCodeLayout = pNotCodeLayout;
		this.notEmailLayout = pNotEmailLayout;
		this.signIn = pSignIn;
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	public static LoginActivityBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		// Passes a null binding component to the deprecated four-argument overload, which does the
		// actual inflation.
		return inflate(inflater, root, attachToRoot, null);
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	@Deprecated
	public static LoginActivityBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot,
			@Nullable final Object bindingComponent) {
		return (LoginActivityBinding)ViewDataBinding.inflateInternal(inflater, Layouts.activity_login, root, attachToRoot, bindingComponent);
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	public static LoginActivityBinding inflate(@NonNull final LayoutInflater inflater) {
		DataBindingUtil.getDefaultComponent();
		// The only two-argument inflate overload takes an Object, so this call passes a null
		// binding component and the layout is inflated with no parent and not attached.
		return inflate(inflater, null);
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	@Deprecated
	public static LoginActivityBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final Object bindingComponent) {
		return (LoginActivityBinding)ViewDataBinding.inflateInternal(inflater, Layouts.activity_login, null, false, bindingComponent);
	}

	/**
	 * Binds the incoming View to the layout.
	 *
	 */
	@NonNull
	public static LoginActivityBinding bind(@NonNull final View view) {
		DataBindingUtil.getDefaultComponent();
		return bind(view, null);
	}

	/**
	 * Binds the incoming View to the layout.
	 *
	 */
	@NonNull
	@Deprecated
	public static LoginActivityBinding bind(@NonNull final View view,
			@Nullable final Object bindingComponent) {
		// No new views are made; ViewDataBinding.bind builds the binding from a view tree already
		// inflated from the login layout.
		return (LoginActivityBinding)ViewDataBinding.bind(bindingComponent, view, Layouts.activity_login);
	}
}
