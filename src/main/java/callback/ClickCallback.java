package callback;

import android.view.View;

/**
 * Click listener that hands each click, with its fixed sourceId, to the binding that created it.
 */
public final class ClickCallback implements View.OnClickListener {
    private final ClickCallbackListener mListener;
    private final int mSourceId;

    public ClickCallback(ClickCallbackListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        mListener._internalCallbackOnClick(mSourceId, v);
    }
}
