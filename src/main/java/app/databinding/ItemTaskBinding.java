/*
 * Typed binding for the item_task layout, exposing three ImageViews, a ProgressBar and three
 * TextViews. Static factories reach the binding only through ViewDataBinding with
 * Layouts.item_task and cast it to this type. The overloads without a component look up the
 * default component, ignore it and pass null. The constructor stores each view the subclass hands
 * it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.core.Layouts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTaskBinding extends ViewDataBinding {

	public final ImageView pauseButton;
	public final ProgressBar progressBar;
	public final ImageView selectTaskButton;
	public final ImageView taskImage;
	public final TextView taskStatus;
	public final TextView trackDescription;
	public final TextView trackName;

	@Deprecated
	public static ItemTaskBinding bind(final View root, final Object component) {
		return (ItemTaskBinding) ViewDataBinding.bind(component, root, Layouts.item_task);
	}

	@Deprecated
	public static ItemTaskBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
		// Inflates item_task under root, attaching only when attachToRoot is true, then binds and
		// casts the result.
		return (ItemTaskBinding) ViewDataBinding.inflateInternal(inflater, Layouts.item_task, root, attachToRoot, component);
	}

	@Deprecated
	public static ItemTaskBinding inflate(final LayoutInflater inflater, final Object component) {
		return (ItemTaskBinding) ViewDataBinding.inflateInternal(inflater, Layouts.item_task, null, false, component);
	}

	/**
	 * Parameter order must match the slot casts in the subclass, for example pauseButton from slot
	 * 11.
	 */
	public ItemTaskBinding(Object component, View root, ImageView pauseButton, ProgressBar progressBar, ImageView selectTaskButton, ImageView taskImage, TextView taskStatus, TextView trackDescription, TextView trackName) {
		// Zero observed local fields, so the base watches no observable data.
		super(component, root, 0);
		this.pauseButton = pauseButton;
		this.progressBar = progressBar;
		this.selectTaskButton = selectTaskButton;
		this.taskImage = taskImage;
		this.taskStatus = taskStatus;
		this.trackDescription = trackDescription;
		this.trackName = trackName;
	}

	public static ItemTaskBinding bind(final View root) {
		// Null reaches bind as the component; the default one is unused.
		DataBindingUtil.getDefaultComponent();
		return bind(root, null);
	}
	public static ItemTaskBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, root, attachToRoot, null);
	}
	public static ItemTaskBinding inflate(final LayoutInflater inflater) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, null);
	}
}
