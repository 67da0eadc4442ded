/*
 * Holds typed references to 39 views of the fragment_setting_path layout: 13 ConstraintLayouts, 12
 * ImageViews, 13 TextViews and one RecyclerView. It offers static factories that inflate that
 * layout or bind an existing view tree to it. Each factory gives Layouts.fragment_setting_path to
 * a ViewDataBinding call and casts the result to this type. The overloads without a component
 * argument forward to the deprecated ones with null. The constructor takes every view positionally
 * and only stores it, so which view lands in which field depends wholly on argument order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Layouts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class for layout R.layout.fragment_setting_path.
 *
 */
public abstract class SettingPathFragmentBinding extends ViewDataBinding {
	/**
	 * bit128Layout to bit320Layout are four ConstraintLayouts in a row and are the first view
	 * parameters of the constructor.
	 */
	public final ConstraintLayout bit128Layout;

	public final ConstraintLayout bit192Layout;

	public final ConstraintLayout bit256Layout;

	public final ConstraintLayout bit320Layout;

	/**
	 * chooseFormatDesc is a TextView followed by an ImageView, so swapping these two arguments
	 * fails to compile.
	 */
	public final TextView chooseFormatDesc;

	public final ImageView chooseFormatImge;

	/**
	 * constraintLayout is the seventh view parameter, directly before the run of ImageViews.
	 */
	public final ConstraintLayout constraintLayout;

	/**
	 * image128 to leftBack are eleven ImageViews in a row. Their constructor arguments must stay
	 * in this same order.
	 */
	public final ImageView image128;

	public final ImageView image192;

	public final ImageView image256;

	public final ImageView image320;

	public final ImageView imageAac;

	public final ImageView imageFlac;

	public final ImageView imageMp3;

	public final ImageView imageOriginal;

	public final ImageView imageView9;

	public final ImageView imageWav;

	public final ImageView leftBack;

	/**
	 * output to outputPath2 are five consecutive TextViews. Their constructor arguments must stay
	 * in this same order.
	 */
	public final TextView output;

	public final TextView outputFormat;

	public final TextView outputOrganized;

	public final TextView outputPath;

	public final TextView outputPath2;

	/**
	 * outputQuality is a ConstraintLayout between two TextViews, so swapping it with either
	 * neighbour is a compile error rather than a silent mix-up.
	 */
	public final ConstraintLayout outputQuality;

	/**
	 * outputQualityTv ends the TextView run that starts at output.
	 */
	public final TextView outputQualityTv;

	/**
	 * rbAac to setPath are seven consecutive ConstraintLayouts. Reordering their
	 * arguments compiles but binds the wrong layouts.
	 */
	public final ConstraintLayout rbAac;

	public final ConstraintLayout rbFlac;

	public final ConstraintLayout rbMp3;

	public final ConstraintLayout rbOriginal;

	public final ConstraintLayout rbWav;

	public final ConstraintLayout setFormat;

	public final ConstraintLayout setPath;

	/**
	 * setPathRc is the only RecyclerView among the fields, which makes its argument position the
	 * one that type checking fully protects.
	 */
	public final RecyclerView setPathRc;

	/**
	 * setPathTv to tvBit320 are the last six arguments, all TextViews.
	 */
	public final TextView setPathTv;

	public final TextView title;

	public final TextView tvBit128;

	public final TextView tvBit192;

	public final TextView tvBit256;

	public final TextView tvBit320;

	/**
	 * Takes 41 parameters: the component, the root and 39 views in the fields' alphabetical order.
	 * No view parameter carries a nullness annotation.
	 */
	public SettingPathFragmentBinding(final Object _bindingComponent, final View _root,
			final ConstraintLayout pBit128Layout, final ConstraintLayout pBit192Layout,
			final ConstraintLayout pBit256Layout, final ConstraintLayout pBit320Layout,
			final TextView pChooseFormatDesc, final ImageView pChooseFormatImge,
			final ConstraintLayout pConstraintLayout, final ImageView pImage128,
			final ImageView pImage192, final ImageView pImage256, final ImageView pImage320,
			final ImageView pImageAac, final ImageView pImageFlac, final ImageView pImageMp3,
			final ImageView pImageOriginal, final ImageView pImageView9, final ImageView pImageWav,
			final ImageView pLeftBack, final TextView pOutput, final TextView pOutputFormat,
			final TextView pOutputOrganized, final TextView pOutputPath, final TextView pOutputPath2,
			final ConstraintLayout pOutputQuality, final TextView pOutputQualityTv,
			final ConstraintLayout pRbAac, final ConstraintLayout pRbFlac,
			final ConstraintLayout pRbMp3, final ConstraintLayout pRbOriginal,
			final ConstraintLayout pRbWav, final ConstraintLayout pSetFormat,
			final ConstraintLayout pSetPath, final RecyclerView pSetPathRc,
			final TextView pSetPathTv, final TextView pTitle, final TextView pTvBit128,
			final TextView pTvBit192, final TextView pTvBit256, final TextView pTvBit320) {
		// A local field count of 0 means ViewDataBinding tracks no observable fields for this
		// layout.
		super(_bindingComponent, _root, 0 );
		this.bit128Layout = pBit128Layout;
		this.bit192Layout = pBit192Layout;
		this.bit256Layout = pBit256Layout;
		this.bit320Layout = pBit320Layout;
		this.chooseFormatDesc = pChooseFormatDesc;
		this.chooseFormatImge = pChooseFormatImge;
		this.constraintLayout = pConstraintLayout;
		this.image128 = pImage128;
		this.image192 = pImage192;
		this.image256 = pImage256;
		this.image320 = pImage320;
		this.imageAac = pImageAac;
		this.imageFlac = pImageFlac;
		this.imageMp3 = pImageMp3;
		this.imageOriginal = pImageOriginal;
		this.imageView9 = pImageView9;
		this.imageWav = pImageWav;
		this.leftBack = pLeftBack;
		this.output = pOutput;
		this.outputFormat = pOutputFormat;
		this.outputOrganized = pOutputOrganized;
		this.outputPath = pOutputPath;
		this.outputPath2 = pOutputPath2;
		this.outputQuality = pOutputQuality;
		this.outputQualityTv = pOutputQualityTv;
		this.rbAac = pRbAac;
		this.rbFlac = pRbFlac;
		this.rbMp3 = pRbMp3;
		this.rbOriginal = pRbOriginal;
		this.rbWav = pRbWav;
		this.setFormat = pSetFormat;
		this.setPath = pSetPath;
		this.setPathRc = pSetPathRc;
		this.setPathTv = pSetPathTv;
		this.title = pTitle;
		this.tvBit128 = pTvBit128;
		this.tvBit192 = pTvBit192;
		this.tvBit256 = pTvBit256;
		this.tvBit320 = pTvBit320;
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	public static SettingPathFragmentBinding inflate(@NonNull final LayoutInflater inflater,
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
	public static SettingPathFragmentBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot,
			@Nullable final Object bindingComponent) {
		// With attachToRoot true the new tree is added to root; with false, root only supplies
		// layout parameters.
		return (SettingPathFragmentBinding)ViewDataBinding.inflateInternal(inflater, Layouts.fragment_setting_path, root, attachToRoot, bindingComponent);
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	public static SettingPathFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
		DataBindingUtil.getDefaultComponent();
		// Resolves to the two-argument Object overload, so there is no parent view and no
		// component.
		return inflate(inflater, null);
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	@Deprecated
	public static SettingPathFragmentBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final Object bindingComponent) {
		// Always inflates detached: the parent is null and attachToRoot is false.
		return (SettingPathFragmentBinding)ViewDataBinding.inflateInternal(inflater, Layouts.fragment_setting_path, null, false, bindingComponent);
	}

	/**
	 * Binds the incoming View to the layout.
	 *
	 */
	@NonNull
	public static SettingPathFragmentBinding bind(@NonNull final View view) {
		DataBindingUtil.getDefaultComponent();
		// Forwards with a null binding component.
		return bind(view, null);
	}

	/**
	 * Binds the incoming View to the layout.
	 *
	 */
	@NonNull
	@Deprecated
	public static SettingPathFragmentBinding bind(@NonNull final View view,
			@Nullable final Object bindingComponent) {
		// Builds the binding from views already inflated from fragment_setting_path instead of
		// inflating new ones.
		return (SettingPathFragmentBinding)ViewDataBinding.bind(bindingComponent, view, Layouts.fragment_setting_path);
	}
}
