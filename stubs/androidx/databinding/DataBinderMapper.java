// Stand-in for the androidx data-binding runtime (not served on Maven Central), written for this
// project. Only the members the app's mapper overrides and DataBindingUtil calls.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Maps a layout id and its inflated root to the binding object for that layout. */
public abstract class DataBinderMapper {

    public DataBinderMapper() {
    }

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Other mappers this one depends on; the app's mapper lists the base adapters mapper. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
