/*
 * On page finish, schedules a TaskRunnable built with 11, the view and this client to run on the
 * view 300 ms later. Load errors are logged.
 */
package app.ui;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import app.color.TaskRunnable;
import app.log.Logger;

public final class PageLoadWebViewClient extends WebViewClient {
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A null view has nothing to post to, so nothing is scheduled.
        if (view != null) {
            view.postDelayed(new TaskRunnable(11, view, this), 300L);
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // With a null error, the logged text ends in "null".
        Logger.error("onReceivedError：" + (webResourceError != null ? webResourceError.getDescription() : null));
    }
}
