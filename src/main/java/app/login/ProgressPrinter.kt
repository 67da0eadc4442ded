/*
 * Logs each progress value it is invoked with as a percentage.
 */
package app.login

import app.log.Logger

/**
 * 进度打印回调。
 */
object ProgressPrinter : (Int) -> Unit {
    override fun invoke(progress: Int) {
        Logger.d("Update ：$progress%")
    }
}
