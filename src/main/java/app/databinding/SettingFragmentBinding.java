/*
 * Holds typed references to 19 views of the fragment_setting layout and offers static factories
 * that inflate that layout or bind an existing view tree to it. Every factory gives
 * Layouts.fragment_setting to a ViewDataBinding call and casts the result to this type. The
 * overloads without a component argument forward to the deprecated ones with null. The constructor
 * only assigns each view argument to the field of the same position, so the argument order decides
 * which view each field holds.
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

import app.core.Layouts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class for layout R.layout.fragment_setting.
 *
 */
public abstract class SettingFragmentBinding extends ViewDataBinding {
	public final ConstraintLayout abortLayout;

	public final TextView aboutText;

	@NonNull
	public final TextView buyNowText;

	public final ConstraintLayout constraintLayout3;

	public final ConstraintLayout downloadSettingLayout;

	public final TextView downloadSettingsText;

	public final TextView fastDownloadText;

	public final ConstraintLayout feedbackLayout;

	public final TextView feedbackText;

	public final TextView fullFormatText;

	public final ConstraintLayout generalSettingsLayout;

	public final ImageView imageUser;

	public final TextView leftTimeText;

	public final TextView limitedTimeText;

	public final TextView settingLanguageText;

	public final ImageView shareImage;

	@NonNull
	public final TextView unlockAllText;

	public final TextView userNameText;

	public final TextView versionNameText;

	/**
	 * The 19 view parameters follow the fields' alphabetical order, from abortLayout to
	 * versionNameText. Many neighbours share TextView or ConstraintLayout, so a shifted argument
	 * compiles and binds the wrong view.
	 */
	public SettingFragmentBinding(final Object _bindingComponent, final View _root,
			final ConstraintLayout pAbortLayout, final TextView pAboutText,
			@NonNull final TextView pBuyNowText, final ConstraintLayout pConstraintLayout3,
			final ConstraintLayout pDownloadSettingLayout, final TextView pDownloadSettingsText,
			final TextView pFastDownloadText, final ConstraintLayout pFeedbackLayout,
			final TextView pFeedbackText, final TextView pFullFormatText,
			final ConstraintLayout pGeneralSettingsLayout, final ImageView pImageUser,
			final TextView pLeftTimeText, final TextView pLimitedTimeText,
			final TextView pSettingLanguageText, final ImageView pShareImage,
			@NonNull final TextView pUnlockAllText, final TextView pUserNameText,
			final TextView pVersionNameText) {
		// A local field count of 0 means no observable fields are registered with ViewDataBinding.
		super(_bindingComponent, _root, 0 );
		this.abortLayout = pAbortLayout;
		this.aboutText = pAboutText;
		this.buyNowText = pBuyNowText;
		this.constraintLayout3 = pConstraintLayout3;
		this.downloadSettingLayout = pDownloadSettingLayout;
		this.downloadSettingsText = pDownloadSettingsText;
		this.fastDownloadText = pFastDownloadText;
		this.feedbackLayout = pFeedbackLayout;
		this.feedbackText = pFeedbackText;
		this.fullFormatText = pFullFormatText;
		this.generalSettingsLayout = pGeneralSettingsLayout;
		this.imageUser = pImageUser;
		this.leftTimeText = pLeftTimeText;
		this.limitedTimeText = pLimitedTimeText;
		this.settingLanguageText = pSettingLanguageText;
		this.shareImage = pShareImage;
		this.unlockAllText = pUnlockAllText;
		this.userNameText = pUserNameText;
		this.versionNameText = pVersionNameText;
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	public static SettingFragmentBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		// Forwards to the deprecated overload with a null binding component.
		return inflate(inflater, root, attachToRoot, null);
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	@Deprecated
	public static SettingFragmentBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup root, final boolean attachToRoot,
			@Nullable final Object bindingComponent) {
		// root and attachToRoot reach the inflater unchanged: true adds the new tree to root,
		// while false uses root only for layout parameters.
		return (SettingFragmentBinding)ViewDataBinding.inflateInternal(inflater, Layouts.fragment_setting, root, attachToRoot, bindingComponent);
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	public static SettingFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
		DataBindingUtil.getDefaultComponent();
		// Resolves to the Object overload with null, which gives no parent and no component.
		return inflate(inflater, null);
	}

	/**
	 * Inflates and binds the layout.
	 *
	 */
	@NonNull
	@Deprecated
	public static SettingFragmentBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final Object bindingComponent) {
		return (SettingFragmentBinding)ViewDataBinding.inflateInternal(inflater, Layouts.fragment_setting, null, false, bindingComponent);
	}

	/**
	 * Binds the incoming View to the layout.
	 *
	 */
	@NonNull
	public static SettingFragmentBinding bind(@NonNull final View view) {
		DataBindingUtil.getDefaultComponent();
		// Forwards to the deprecated overload with a null binding component.
		return bind(view, null);
	}

	/**
	 * Binds the incoming View to the layout.
	 *
	 */
	@NonNull
	@Deprecated
	public static SettingFragmentBinding bind(@NonNull final View view,
			@Nullable final Object bindingComponent) {
		// Binds views already inflated from fragment_setting rather than inflating new ones.
		return (SettingFragmentBinding)ViewDataBinding.bind(bindingComponent, view, Layouts.fragment_setting);
	}
}
