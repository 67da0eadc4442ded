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
	public final ConstraintLayout containerLayout;

	public final ConstraintLayout firstLayout;

	public final ConstraintLayout secondLayout;

	public final ConstraintLayout thirdLayout;

	public final TextView titleText;

	public final ImageView iconImage;

	public final ConstraintLayout rowLayout;

	/**
	 * iconOne to iconEleven are eleven ImageViews in a row. Their constructor arguments must stay
	 * in this same order.
	 */
	public final ImageView iconOne;

	public final ImageView iconTwo;

	public final ImageView iconThree;

	public final ImageView iconFour;

	public final ImageView iconFive;

	public final ImageView iconSix;

	public final ImageView iconSeven;

	public final ImageView iconEight;

	public final ImageView iconNine;

	public final ImageView iconTen;

	public final ImageView iconEleven;

	/**
	 * labelOne to labelFive are five consecutive TextViews. Their constructor arguments must stay
	 * in this same order.
	 */
	public final TextView labelOne;

	public final TextView labelTwo;

	public final TextView labelThree;

	public final TextView labelFour;

	public final TextView labelFive;

	public final ConstraintLayout sectionLayout;

	public final TextView sectionTitle;

	/**
	 * itemLayoutOne to itemLayoutSeven are seven consecutive ConstraintLayouts. Reordering their
	 * arguments compiles but binds the wrong layouts.
	 */
	public final ConstraintLayout itemLayoutOne;

	public final ConstraintLayout itemLayoutTwo;

	public final ConstraintLayout itemLayoutThree;

	public final ConstraintLayout itemLayoutFour;

	public final ConstraintLayout itemLayoutFive;

	public final ConstraintLayout itemLayoutSix;

	public final ConstraintLayout itemLayoutSeven;

	public final RecyclerView itemList;

	/**
	 * valueOne to valueSix are the last six arguments, all TextViews.
	 */
	public final TextView valueOne;

	public final TextView valueTwo;

	public final TextView valueThree;

	public final TextView valueFour;

	public final TextView valueFive;

	public final TextView valueSix;

	/**
	 * The thirty-nine arguments are positional and match the field order exactly. Long runs share
	 * a type: eleven ImageViews, seven ConstraintLayouts and six TextViews. A one-place shift
	 * inside a run still compiles and binds every following view to the wrong field.
	 */
	public SettingPathFragmentBinding(final Object _bindingComponent, final View _root,
			final ConstraintLayout pContainerLayout, final ConstraintLayout pFirstLayout,
			final ConstraintLayout pSecondLayout, final ConstraintLayout pThirdLayout,
			final TextView pTitleText, final ImageView pIconImage,
			final ConstraintLayout pRowLayout, final ImageView pIconOne,
			final ImageView pIconTwo, final ImageView pIconThree, final ImageView pIconFour,
			final ImageView pIconFive, final ImageView pIconSix, final ImageView pIconSeven,
			final ImageView pIconEight, final ImageView pIconNine, final ImageView pIconTen,
			final ImageView pIconEleven, final TextView pLabelOne, final TextView pLabelTwo,
			final TextView pLabelThree, final TextView pLabelFour, final TextView pLabelFive,
			final ConstraintLayout pSectionLayout, final TextView pSectionTitle,
			final ConstraintLayout pItemLayoutOne, final ConstraintLayout pItemLayoutTwo,
			final ConstraintLayout pItemLayoutThree, final ConstraintLayout pItemLayoutFour,
			final ConstraintLayout pItemLayoutFive, final ConstraintLayout pItemLayoutSix,
			final ConstraintLayout pItemLayoutSeven, final RecyclerView pItemList,
			final TextView pValueOne, final TextView pValueTwo, final TextView pValueThree,
			final TextView pValueFour, final TextView pValueFive, final TextView pValueSix) {
		// The fields are assigned after super returns, so they are null while the super
		// constructor runs.
		super(_bindingComponent, _root, 0 );
		this.containerLayout = pContainerLayout;
		this.firstLayout = pFirstLayout;
		this.secondLayout = pSecondLayout;
		this.thirdLayout = pThirdLayout;
		this.titleText = pTitleText;
		this.iconImage = pIconImage;
		this.rowLayout = pRowLayout;
		this.iconOne = pIconOne;
		this.iconTwo = pIconTwo;
		this.iconThree = pIconThree;
		this.iconFour = pIconFour;
		this.iconFive = pIconFive;
		this.iconSix = pIconSix;
		this.iconSeven = pIconSeven;
		this.iconEight = pIconEight;
		this.iconNine = pIconNine;
		this.iconTen = pIconTen;
		this.iconEleven = pIconEleven;
		this.labelOne = pLabelOne;
		this.labelTwo = pLabelTwo;
		this.labelThree = pLabelThree;
		this.labelFour = pLabelFour;
		this.labelFive = pLabelFive;
		this.sectionLayout = pSectionLayout;
		this.sectionTitle = pSectionTitle;
		this.itemLayoutOne = pItemLayoutOne;
		this.itemLayoutTwo = pItemLayoutTwo;
		this.itemLayoutThree = pItemLayoutThree;
		this.itemLayoutFour = pItemLayoutFour;
		this.itemLayoutFive = pItemLayoutFive;
		this.itemLayoutSix = pItemLayoutSix;
		this.itemLayoutSeven = pItemLayoutSeven;
		this.itemList = pItemList;
		this.valueOne = pValueOne;
		this.valueTwo = pValueTwo;
		this.valueThree = pValueThree;
		this.valueFour = pValueFour;
		this.valueFive = pValueFive;
		this.valueSix = pValueSix;
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	public static SettingPathFragmentBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		// Passes a null component, so this call goes to the deprecated four-argument overload.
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
		// The cast throws ClassCastException if the object produced for
		// Layouts.fragment_setting_path is not a SettingPathFragmentBinding.
		return (SettingPathFragmentBinding)ViewDataBinding.inflateInternal(inflater, Layouts.fragment_setting_path, root, attachToRoot, bindingComponent);
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	public static SettingPathFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
		DataBindingUtil.getDefaultComponent();
		// The null picks the (LayoutInflater, Object) overload, so the view is inflated with no
		// root and is not attached.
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
		return (SettingPathFragmentBinding)ViewDataBinding.inflateInternal(inflater, Layouts.fragment_setting_path, null, false, bindingComponent);
	}

	/**
	 * Binds the incoming View to the layout.
	 *
	 */
	@NonNull
	public static SettingPathFragmentBinding bind(@NonNull final View view) {
		DataBindingUtil.getDefaultComponent();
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
		// Throws ClassCastException if the result is not a SettingPathFragmentBinding.
		return (SettingPathFragmentBinding)ViewDataBinding.bind(bindingComponent, view, Layouts.fragment_setting_path);
	}
}
