// Stand-in for the androidx data-binding runtime (not served on Maven Central), written for this
// project. Only the members the app's binding classes call.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the generated-style binding classes: holds the root view and runs executeBindings()
 * when a subclass requests a rebind.
 */
public abstract class ViewDataBinding {

    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /** Applies pending changes to the views; the subclasses clear their dirty flags here. */
    public void executeBindings() {
    }

    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Runs executeBindings() at once. (The real runtime posts it to the next frame; running it
     * here keeps the views in step without a looper, under Robolectric too.) Public because the
     * app's mapper, in another package, calls it.
     */
    public void requestRebind() {
        executeBindings();
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static ViewDataBinding inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /**
     * Walks the tree under root and returns numBindings slots: slot 0 is the root (tagged
     * "layout/..."), a view tagged "binding_k" goes to slot k, any other view whose id is in
     * viewsWithIds goes to its mapped slot. Slots with no view stay null. Public because the app's
     * mapper, in another package, calls it.
     */
    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
            boolean isRoot) {
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : null;
        boolean mapped = false;
        if (isRoot && tagString != null && tagString.startsWith("layout")) {
            if (bindings[0] == null) {
                bindings[0] = view;
            }
            mapped = true;
        } else if (tagString != null && tagString.startsWith("binding_")) {
            int index = parseIndex(tagString, "binding_".length());
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
            mapped = index >= 0;
        }
        if (!mapped && viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int parseIndex(String tag, int start) {
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
