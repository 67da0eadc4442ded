/*
 * Typed handles for the fragment_welcome_page layout: an icon, a title and a description, plus
 * static factories that inflate the layout or bind an existing view. The overloads without a
 * component delegate with null to the ones that take one. Those pass the layout id to
 * ViewDataBinding and cast to this type. The subclass supplies the three views by position.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.core.Layouts;

public abstract class FragmentWelcomePageBinding extends ViewDataBinding {

    public final ImageView ivIcon;
    public final TextView tvDescription;
    public final TextView tvTitle;



    public static FragmentWelcomePageBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static FragmentWelcomePageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToParent, null);
    }

    @Deprecated
    public static FragmentWelcomePageBinding bind(View view, Object component) {
        // Fails with ClassCastException unless Layouts.fragment_welcome_page resolves to this
        // binding class.
        return (FragmentWelcomePageBinding) ViewDataBinding.bind(component, view, Layouts.fragment_welcome_page);
    }

    @Deprecated
    public static FragmentWelcomePageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
        return (FragmentWelcomePageBinding) ViewDataBinding.inflateInternal(inflater, Layouts.fragment_welcome_page, root, attachToParent, component);
    }

    public static FragmentWelcomePageBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentWelcomePageBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates unattached; the caller must place the returned root view.
        return (FragmentWelcomePageBinding) ViewDataBinding.inflateInternal(inflater, Layouts.fragment_welcome_page, null, false, component);
    }

    /**
     * Parameters are ordered ivIcon, tvDescription, tvTitle, which is why the subclass passes
     * bindings[4] before bindings[3].
     */
    public FragmentWelcomePageBinding(Object component, View root, ImageView ivIcon, TextView tvDescription, TextView tvTitle) {
        // The 0 means no observable fields are tracked.
        super(component, root, 0 );
        this.ivIcon = ivIcon;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }
}
