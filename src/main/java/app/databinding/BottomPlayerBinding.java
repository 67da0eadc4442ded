/*
 * Declares typed handles for the bottom_player layout: a cover image, title and artist texts, time
 * and duration texts, a SeekBar and the play, previous, next, shuffle and hide icons. The static
 * bind and inflate overloads without a component delegate with null to the ones that take one.
 * Those pass Layouts.bottom_player to ViewDataBinding and cast the result. All eleven views arrive
 * through the constructor into final fields, so they stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.core.Layouts;

public abstract class BottomPlayerBinding extends ViewDataBinding {

    /**
     * Fields are declared alphabetically, which differs from the constructor's parameter order.
     */
    public final TextView artistText;
    public final ImageView coverImage;
    public final TextView durationText;
    public final ImageView hideIcon;
    public final ImageView nextIcon;
    public final ImageView playIcon;
    public final ImageView prevIcon;
    public final SeekBar seekBar;
    public final ImageView shuffleIcon;
    public final TextView timeText;
    public final TextView titleText;


    public static BottomPlayerBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static BottomPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToParent, null);
    }

    @Deprecated
    public static BottomPlayerBinding bind(View view, Object component) {
        // The cast holds only while Layouts.bottom_player maps to this binding class; another id
        // would throw ClassCastException.
        return (BottomPlayerBinding) ViewDataBinding.bind(component, view, Layouts.bottom_player);
    }

    @Deprecated
    public static BottomPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
        // A non-null root with attachToParent false gives the inflated view layout parameters
        // without adding it, so the caller attaches it.
        return (BottomPlayerBinding) ViewDataBinding.inflateInternal(inflater, Layouts.bottom_player, root, attachToParent, component);
    }

    public static BottomPlayerBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static BottomPlayerBinding inflate(LayoutInflater inflater, Object component) {
        // Passes no root, so the view is inflated unattached and without parent layout parameters.
        return (BottomPlayerBinding) ViewDataBinding.inflateInternal(inflater, Layouts.bottom_player, null, false, component);
    }

    /**
     * Arguments come in the order of the layout ids (btnNext, btnPlay, btnPrev, duration, hideImg,
     * imgCover, process, seekBar, shuffleIcon, txtArtist, txtTitle), as the subclass passes them.
     * Views are passed by position, so reordering parameters silently swaps views of the same
     * type, such as playIcon and nextIcon.
     */
    public BottomPlayerBinding(Object component, View root, ImageView nextIcon, ImageView playIcon, ImageView prevIcon, TextView durationText, ImageView hideIcon,
                               ImageView coverImage, TextView timeText, SeekBar seekBar, ImageView shuffleIcon, TextView artistText, TextView titleText) {
        // The 0 tells ViewDataBinding there are no observed fields to watch for changes.
        super(component, root, 0);
        this.nextIcon = nextIcon;
        this.playIcon = playIcon;
        this.prevIcon = prevIcon;
        this.durationText = durationText;
        this.hideIcon = hideIcon;
        this.coverImage = coverImage;
        this.timeText = timeText;
        this.seekBar = seekBar;
        this.shuffleIcon = shuffleIcon;
        this.artistText = artistText;
        this.titleText = titleText;
    }
}
