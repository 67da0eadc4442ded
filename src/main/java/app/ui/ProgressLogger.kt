/*
 * Writes each playback progress value it receives to the debug log.
 */
package app.ui

import app.log.Logger

/**
 * 记录播放进度日志的函数类
 *
 * 输出当前播放进度（Int，毫秒值）到日志。
 */
class ProgressLogger : Function1<Any?, Unit> {
    override fun invoke(currentProgress: Any?) {
        Logger.d("currentProgress ms ${currentProgress as Int?}")
    }
}
