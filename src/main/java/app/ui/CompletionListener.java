/*
 * Callback with a single no-argument method signalling that some work has finished.
 */
package app.ui;

public interface CompletionListener {
    void onFinished();
}
