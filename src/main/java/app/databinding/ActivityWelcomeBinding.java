/*
 * Typed handles for the activity_welcome layout: a ViewPager2, a TabLayout used as its indicator
 * and a TextView. Static factories inflate the layout or bind an existing view. The overloads
 * without a component delegate with null to the ones that take one, which pass
 * Layouts.activity_welcome to ViewDataBinding and cast the result. The subclass supplies the three
 * views by position through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.core.Layouts;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
    public final TextView btnExperience;
    public final TabLayout pageIndicator;
    public final ViewPager2 viewPager;


    public static ActivityWelcomeBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static ActivityWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToParent, null);
    }

    @Deprecated
    public static ActivityWelcomeBinding bind(View view, Object component) {
        // The cast succeeds only while Layouts.activity_welcome resolves to this binding class; a
        // mismatched id throws ClassCastException.
        return (ActivityWelcomeBinding) ViewDataBinding.bind(component, view, Layouts.activity_welcome);
    }

    @Deprecated
    public static ActivityWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
        return (ActivityWelcomeBinding) ViewDataBinding.inflateInternal(inflater, Layouts.activity_welcome, root, attachToParent, component);
    }

    public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityWelcomeBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attach, so the caller must add the returned root view to
        // a container.
        return (ActivityWelcomeBinding) ViewDataBinding.inflateInternal(inflater, Layouts.activity_welcome, null, false, component);
    }

    public ActivityWelcomeBinding(Object component, View root, TextView btnExperience, TabLayout pageIndicator, ViewPager2 viewPager) {
        // The 0 means no observed fields, so nothing but explicit requests triggers a rebind.
        super(component, root, 0);
        this.btnExperience = btnExperience;
        this.pageIndicator = pageIndicator;
        this.viewPager = viewPager;
    }
}
