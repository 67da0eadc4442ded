/*
 * Typed binding for the fragment_download layout, exposing fourteen views, among them a
 * RecyclerView, an EditText, a LinearLayout, a nested ConstraintLayout and one untyped View.
 * Static factories obtain the binding through ViewDataBinding and cast it to this type. The
 * component-less overloads look up the default component, discard it and pass null. The
 * constructor stores each view argument unchanged in the field of the same name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Layouts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDownloadBinding extends ViewDataBinding {

	public final TextView statisticsText;
	public final TextView deleteAllText;
	public final TextView deleteDescText;
	public final ImageView deleteDownloadButton;
	public final ImageView deleteImage;
	public final ImageView deleteSearchButton;
	public final ConstraintLayout deleteView;
	public final TextView downloadMusicText;
	public final LinearLayout emptyView;
	public final EditText keySearchEdit;
	public final TextView noTasksText;
	public final ImageView pauseAllButton;
	/**
	 * Held as a plain View, so only View methods are available without a cast.
	 */
	public final View searchTrackView;
	public final RecyclerView taskList;

	@Deprecated
	public static FragmentDownloadBinding bind(final View root, final Object component) {
		// The cast throws ClassCastException if the binding mapped to this layout id is of another
		// type.
		return (FragmentDownloadBinding) ViewDataBinding.bind(component, root, Layouts.fragment_download);
	}

	@Deprecated
	public static FragmentDownloadBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
		// inflateInternal inflates fragment_download under root, attaching it only when
		// attachToRoot is true, then binds the new tree.
		return (FragmentDownloadBinding) ViewDataBinding.inflateInternal(inflater, Layouts.fragment_download, root, attachToRoot, component);
	}

	@Deprecated
	public static FragmentDownloadBinding inflate(final LayoutInflater inflater, final Object component) {
		return (FragmentDownloadBinding) ViewDataBinding.inflateInternal(inflater, Layouts.fragment_download, null, false, component);
	}

	/**
	 * Argument order must match the casts in the subclass, which passes fourteen views after the
	 * component and root.
	 */
	public FragmentDownloadBinding(Object component, View root, TextView statisticsText, TextView deleteAllText, TextView deleteDescText, ImageView deleteDownloadButton,
									  ImageView deleteImage, ImageView deleteSearchButton, ConstraintLayout deleteView, TextView downloadMusicText, LinearLayout emptyView, EditText keySearchEdit,
									  TextView noTasksText, ImageView pauseAllButton, View searchTrackView, RecyclerView taskList) {
		// Zero observed local fields, so no observable value is watched.
		super(component, root, 0);
		this.statisticsText = statisticsText;
		this.deleteAllText = deleteAllText;
		this.deleteDescText = deleteDescText;
		this.deleteDownloadButton = deleteDownloadButton;
		this.deleteImage = deleteImage;
		this.deleteSearchButton = deleteSearchButton;
		this.deleteView = deleteView;
		this.downloadMusicText = downloadMusicText;
		this.emptyView = emptyView;
		this.keySearchEdit = keySearchEdit;
		this.noTasksText = noTasksText;
		this.pauseAllButton = pauseAllButton;
		this.searchTrackView = searchTrackView;
		this.taskList = taskList;
	}

	public static FragmentDownloadBinding bind(final View root) {
		// The default component's value is dropped; null reaches bind as the component.
		DataBindingUtil.getDefaultComponent();
		return bind(root, null);
	}
	public static FragmentDownloadBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, root, attachToRoot, null);
	}
	public static FragmentDownloadBinding inflate(final LayoutInflater inflater) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, null);
	}
}
