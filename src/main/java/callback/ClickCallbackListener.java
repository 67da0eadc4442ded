package callback;

import android.view.View;

/**
 * Implemented by a binding whose views get ClickCallbacks; sourceId tells which view was clicked.
 */
public interface ClickCallbackListener {
    void _internalCallbackOnClick(int sourceId, View v);
}
