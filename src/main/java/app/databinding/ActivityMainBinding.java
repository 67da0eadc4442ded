/*
 * Declares the typed view handles for the activity_main layout, plus static entry points that
 * inflate that layout or bind an already inflated view to it. The overloads without a component
 * delegate with a null component to the ones that take one. Those pass the layout id to
 * ViewDataBinding and cast the result. The concrete subclass fills every view field through the
 * constructor and handles tab clicks, reading the MainActivity that setActivity stores.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.core.Layouts;

import com.dalvirex.android.ui.MainActivity;

public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * Fields follow the layout ids in sorted order (Imhome, TvAudio, TvDownload, Tvhome, audio,
     * ...), each named for its view: the user icon is the setting tab's, so it is settingIcon.
     */
    public final ImageView homeIcon;
    public final TextView audioLabel;
    public final TextView downloadLabel;
    public final TextView homeLabel;
    public final ImageView audioIcon;
    public final RelativeLayout audioSelect;
    public final RelativeLayout deleteButtonContainer;
    public final TextView deleteLabel;
    public final ImageView downloadIcon;
    public final TextView downloadBadge;
    public final RelativeLayout downloadSelect;
    public final RelativeLayout homeSelect;
    public final TextView settingLabel;
    public final RelativeLayout settingSelect;
    public final ImageView settingIcon;
    public MainActivity mainActivity;

    public MainActivity getActivity() { return mainActivity; }

    /**
     * Clicks pick up a new value because the click handler reads this field on every tap. The
     * rebind requested here sets no dirty bit of its own.
     */
    public void setActivity(MainActivity activity) { mainActivity = activity; requestRebind(); }


    public static ActivityMainBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToParent, null);
    }

    @Deprecated
    public static ActivityMainBinding bind(View view, Object component) {
        // The cast holds only while Layouts.activity_main resolves to this binding type; any other
        // layout id here would throw ClassCastException.
        return (ActivityMainBinding) ViewDataBinding.bind(component, view, Layouts.activity_main);
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
        // With attachToParent false, root only supplies layout parameters, and the caller must add
        // the returned root view itself.
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, Layouts.activity_main, root, attachToParent, component);
    }


    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the inflated view is detached and gets no layout parameters from
        // a parent.
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, Layouts.activity_main, null, false, component);
    }

    public ActivityMainBinding(Object component, View root, ImageView homeIcon, TextView audioLabel, TextView downloadLabel, TextView homeLabel, ImageView audioIcon, RelativeLayout audioSelect, RelativeLayout deleteButtonContainer, TextView deleteLabel, ImageView downloadIcon, TextView downloadBadge, RelativeLayout downloadSelect, RelativeLayout homeSelect, TextView settingLabel, RelativeLayout settingSelect, ImageView settingIcon) {

        // The 0 tells ViewDataBinding that this binding observes no fields, so only explicit
        // requestRebind calls schedule a pass.
        super(component, root, 0);
        this.homeIcon = homeIcon;
        this.audioLabel = audioLabel;
        this.downloadLabel = downloadLabel;
        this.homeLabel = homeLabel;
        this.audioIcon = audioIcon;
        this.audioSelect = audioSelect;
        this.deleteButtonContainer = deleteButtonContainer;
        this.deleteLabel = deleteLabel;
        this.downloadIcon = downloadIcon;
        this.downloadBadge = downloadBadge;
        this.downloadSelect = downloadSelect;
        this.homeSelect = homeSelect;
        this.settingLabel = settingLabel;
        this.settingSelect = settingSelect;
        this.settingIcon = settingIcon;
    }
}
