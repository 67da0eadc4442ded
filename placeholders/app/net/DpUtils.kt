// Placeholder (see placeholders/README.md) for DpUtils, written in issue 3. Only dpToPx, which the
// grouping list uses.
package app.net

import android.content.Context

object DpUtils {
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
