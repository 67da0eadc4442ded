/*
 * Typed handles for the item_audio layout: title, duration, format, file size and description
 * texts, a track image and a selection icon. Static factories inflate the layout or bind an
 * existing view. The overloads without a component delegate with null to the ones taking a
 * component, which give Layouts.item_audio to ViewDataBinding and cast the result. The subclass
 * fills all seven views through the constructor by position.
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

public abstract class ItemAudioBinding extends ViewDataBinding {

    public final TextView tvDuration;
    public final TextView tvFileSize;
    public final TextView tvFormat;
    public final TextView tvTitle;
    public final TextView tvTrackDesc;
    public final ImageView selectIcon;
    public final ImageView trackImage;


    public static ItemAudioBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static ItemAudioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToParent, null);
    }

    @Deprecated
    public static ItemAudioBinding bind(View view, Object component) {
        // Throws ClassCastException unless Layouts.item_audio resolves to this binding class.
        return (ItemAudioBinding) ViewDataBinding.bind(component, view, Layouts.item_audio);
    }

    @Deprecated
    public static ItemAudioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
        // attachToParent false lets root supply layout parameters without the view being added to
        // it.
        return (ItemAudioBinding) ViewDataBinding.inflateInternal(inflater, Layouts.item_audio, root, attachToParent, component);
    }

    public static ItemAudioBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ItemAudioBinding inflate(LayoutInflater inflater, Object component) {
        return (ItemAudioBinding) ViewDataBinding.inflateInternal(inflater, Layouts.item_audio, null, false, component);
    }

    /**
     * selectIcon is the fourth parameter, unlike its place among the fields. The order follows the
     * layout ids alphabetically (duration, fileSize, formate, select_music, title, track_desc,
     * trackImg), and the subclass passes bindings[10] there.
     */
    public ItemAudioBinding(Object component, View root, TextView tvDuration, TextView tvFileSize, TextView tvFormat, ImageView selectIcon, TextView tvTitle,
                           TextView tvTrackDesc, ImageView trackImage) {
        super(component, root, 0);
        this.tvDuration = tvDuration;
        this.tvFileSize = tvFileSize;
        this.tvFormat = tvFormat;
        this.tvTitle = tvTitle;
        this.tvTrackDesc = tvTrackDesc;
        this.selectIcon = selectIcon;
        this.trackImage = trackImage;

    }
}
