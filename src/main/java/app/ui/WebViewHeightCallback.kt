package app.ui

import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.Logger

/**
 * WebView 的回调类，用于接收 JavaScript 返回的内容高度，并根据该高度调整 WebView 的布局高度。
 *
 * 设计要点：
 * 1. 接收 JavaScript 返回的高度字符串；
 * 2. 根据返回值动态计算并限制 WebView 的高度，避免高度过小或过大；
 * 3. 当获取的高度无效时，回退到最小高度；
 * 4. 调用 WebView 的 [WebView.setLayoutParams] 和 [WebView.requestLayout] 来刷新布局。
 *
 * @property webview 需要调整高度的 WebView 实例。
 * @property client 加载该页面的 [PageLoadWebViewClient]。
 */
class WebViewHeightCallback(
    private val webview: WebView,
    private val client: PageLoadWebViewClient

) : ValueCallback<String> {

    /**
     * 当 JavaScript 执行完成并返回结果时会回调此方法。
     *
     * 计算逻辑：
     * 1. 将字符串结果转换为 [Float]；
     * 2. 若转换失败或小于 451，取 451；
     * 3. 且不能大于 684；
     * 4. 最终得到 451~684 之间的整数值。
     *
     * @param value JavaScript 返回的字符串形式高度，可能为 null 或任意字符串。
     */
    override fun onReceiveValue(value: String?) {

        // 将返回值转换为 Float，失败时为 0
        val floatValue = value?.toFloatOrNull() ?: 0f
        // Truncates toward zero, so "512.7" gives 512; NaN also becomes 0.
        val intValue = floatValue.toInt()

        // 计算最终高度
        val finalHeight = if (intValue >= 451) {
            // Clamp to 451..684: 300 gives 451, 500 stays 500, 900 gives 684.
            if (intValue <= 684) {
                intValue
            } else {
                684
            }

        } else {
            451
        }

        // 更新 WebView 的布局参数
        val layoutParams = webview.layoutParams
        // Height is applied only under a ConstraintLayout; otherwise size is unchanged.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.height = finalHeight // 设置固定高度
            // Reassigning the params makes the WebView take the new height.
            webview.layoutParams = layoutParams
            webview.requestLayout() // 刷新布局
            Logger.d("WebView height：${layoutParams.height}px")
        } else {
            Logger.e(" ConstraintLayout.LayoutParams")
        }

    }

}
