package app.login

import android.content.Context
import app.update.PackageValidator

/**
 * 包版本检查Job：确认应用包的有效性。
 */
class PackageCheckJob(
    val context: Context,
    val viewModel: UpdateViewModel,
) {
    suspend fun run() {
        val packageName = context.packageName
        val result = PackageValidator.check(packageName)
        // The validator's result is stored unchanged. This job does not interpret it.
        viewModel.updateState.value = result
    }
}
