/*
 * Holds typed references to eleven views of the fragment_parser layout, among them a RecyclerView
 * and a LinearLayout. It also offers static factories that inflate that layout or bind an existing
 * view tree to it. Each factory gives Layouts.fragment_parser to a ViewDataBinding call and casts
 * the result to this type. The overloads without a component forward to the deprecated ones with a
 * null binding component. The constructor only stores the views it is handed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Layouts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class for layout R.layout.fragment_parser.
 *
 */
public abstract class ParserFragmentBinding extends ViewDataBinding {
	/**
	 * None of the eleven view fields carries a nullness annotation, so callers get no compiler
	 * check on any of them.
	 */
	public final TextView addTime;

	public final ImageView backButton;

	public final ImageView checkBox;

	public final ImageView imageView;

	public final TextView parserDownload;

	public final RecyclerView parserList;

	public final TextView playlist;

	public final TextView selectAll;

	public final LinearLayout selectedAll;

	public final TextView total;

	public final TextView txtArtist;

	/**
	 * Parameters follow the fields' alphabetical order. Several neighbours share TextView or
	 * ImageView, so a swapped argument still compiles but stores the wrong view.
	 */
	public ParserFragmentBinding(final Object _bindingComponent, final View _root,
			final TextView pAddTime, final ImageView pBackButton, final ImageView pCheckBox,
			final ImageView pImageView, final TextView pParserDownload,
			final RecyclerView pParserList, final TextView pPlaylist, final TextView pSelectAll,
			final LinearLayout pSelectedAll, final TextView pTotal, final TextView pTxtArtist) {
		// Zero local fields means the parent tracks no observable fields for this layout.
		super(_bindingComponent, _root, 0 );
		this.addTime = pAddTime;
		this.backButton = pBackButton;
		this.checkBox = pCheckBox;
		this.imageView = pImageView;
		this.parserDownload = pParserDownload;
		this.parserList = pParserList;
		this.playlist = pPlaylist;
		this.selectAll = pSelectAll;
		this.selectedAll = pSelectedAll;
		this.total = pTotal;
		this.txtArtist = pTxtArtist;
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	public static ParserFragmentBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		// Forwards a null binding component to the deprecated four-argument overload.
		return inflate(inflater, root, attachToRoot, null);
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	@Deprecated
	public static ParserFragmentBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot,
			@Nullable final Object bindingComponent) {
		return (ParserFragmentBinding)ViewDataBinding.inflateInternal(inflater, Layouts.fragment_parser, root, attachToRoot, bindingComponent);
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	public static ParserFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
		DataBindingUtil.getDefaultComponent();
		// Inflates with no parent, so the root's layout parameters are not resolved against any
		// container.
		return inflate(inflater, null);
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	@Deprecated
	public static ParserFragmentBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final Object bindingComponent) {
		return (ParserFragmentBinding)ViewDataBinding.inflateInternal(inflater, Layouts.fragment_parser, null, false, bindingComponent);
	}

	/**
	 * Binds the incoming View to the layout.
	 *
	 */
	@NonNull
	public static ParserFragmentBinding bind(@NonNull final View view) {
		DataBindingUtil.getDefaultComponent();
		return bind(view, null);
	}

	/**
	 * Binds the incoming View to the layout.
	 *
	 */
	@NonNull
	@Deprecated
	public static ParserFragmentBinding bind(@NonNull final View view,
			@Nullable final Object bindingComponent) {
		// Builds a binding for a view tree already inflated from fragment_parser, passing the
		// component unchanged to ViewDataBinding.bind.
		return (ParserFragmentBinding)ViewDataBinding.bind(bindingComponent, view, Layouts.fragment_parser);
	}
}
