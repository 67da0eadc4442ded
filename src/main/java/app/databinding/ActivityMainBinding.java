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

/**
 * Abstract holder for the main screen's views. ActivityMainBindingImpl supplies the views and
 * wires clicks on the four nav tabs.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * Ordinal names do not follow screen order. The Impl passes the Imhome view as firstIcon but
     * the TvAudio view as firstLabel, so check the Impl's slot before using a field.
     */
    public final ImageView firstIcon;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final ImageView secondIcon;
    public final RelativeLayout firstTab;
    public final RelativeLayout secondTab;
    public final TextView fourthLabel;
    public final ImageView thirdIcon;
    public final TextView fifthLabel;
    public final RelativeLayout thirdTab;
    public final RelativeLayout fourthTab;
    public final TextView sixthLabel;
    public final RelativeLayout fifthTab;
    public final ImageView sixthIcon;
    public MainActivity mainActivity;

    public MainActivity getActivity() { return mainActivity; }

    public void setActivity(MainActivity activity) { mainActivity = activity; requestRebind(); }


    /**
     * Binds an already inflated view, with a null component.
     */
    public static ActivityMainBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToParent, null);
    }

    /**
     * These component-taking forms are deprecated; the overloads without a component pass null.
     */
    @Deprecated
    public static ActivityMainBinding bind(View view, Object component) {
        return (ActivityMainBinding) ViewDataBinding.bind(component, view, Layouts.activity_main);
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, Layouts.activity_main, root, attachToParent, component);
    }


    /**
     * Has no parent, so the root is returned unattached and gets no parent layout params.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, Layouts.activity_main, null, false, component);
    }

    /**
     * Argument order differs from field order. It must match the positional casts in
     * ActivityMainBindingImpl, or views of the same type land in the wrong field.
     */
    public ActivityMainBinding(Object component, View root, ImageView firstIcon, TextView firstLabel, TextView secondLabel, TextView thirdLabel, ImageView secondIcon, RelativeLayout firstTab, RelativeLayout secondTab, TextView fourthLabel, ImageView thirdIcon, TextView fifthLabel, RelativeLayout thirdTab, RelativeLayout fourthTab, TextView sixthLabel, RelativeLayout fifthTab, ImageView sixthIcon) {

        // The 0 is the count of observed local fields; this binding observes none.
        super(component, root, 0);
        this.firstIcon = firstIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.secondIcon = secondIcon;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.fourthLabel = fourthLabel;
        this.thirdIcon = thirdIcon;
        this.fifthLabel = fifthLabel;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
        this.sixthLabel = sixthLabel;
        this.fifthTab = fifthTab;
        this.sixthIcon = sixthIcon;
    }
}
