package app.ui

import android.view.View

/** Sets the visibility even while an animation runs on the view, by ending the animation first. */
fun View.forceVisibility(visibility: Int) {
    clearAnimation()
    this.visibility = visibility
}
