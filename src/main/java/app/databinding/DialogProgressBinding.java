/*
 * Typed binding for the dialog_progress layout that keeps only its root ConstraintLayout. Each
 * static factory either binds an already inflated view or inflates the layout first, always
 * through ViewDataBinding, and casts the result to this type; overloads without a component
 * argument forward null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.Layouts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogProgressBinding extends ViewDataBinding {

	/**
	 * Stored as given by the subclass; the superclass keeps its own root View separately.
	 */
	public final ConstraintLayout root;

	@Deprecated
	public static DialogProgressBinding bind(final View root, final Object component) {
		// The cast throws ClassCastException if the binding made for this layout id is not this
		// type.
		return (DialogProgressBinding) ViewDataBinding.bind(component, root, Layouts.dialog_progress);
	}

	@Deprecated
	public static DialogProgressBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
		return (DialogProgressBinding) ViewDataBinding.inflateInternal(inflater, Layouts.dialog_progress, root, attachToRoot, component);
	}

	@Deprecated
	public static DialogProgressBinding inflate(final LayoutInflater inflater, final Object component) {
		// A null parent with attachToRoot false leaves the inflated tree detached.
		return (DialogProgressBinding) ViewDataBinding.inflateInternal(inflater, Layouts.dialog_progress, null, false, component);
	}

	public DialogProgressBinding(Object component, View root, ConstraintLayout root2) {
		super(component, root, 0);
		this.root = root2;
	}

	/**
	 * The result of DataBindingUtil.getDefaultComponent() is unused, and null is passed as the component.
	 */
	public static DialogProgressBinding bind(final View root) {
		DataBindingUtil.getDefaultComponent();
		return bind(root, null);
	}
	public static DialogProgressBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, root, attachToRoot, null);
	}
	public static DialogProgressBinding inflate(final LayoutInflater inflater) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, null);
	}
}
