package app.ui

import app.update.PackageCheckResult
import app.update.PackageValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AboutFragment.checkPackage() {
    val packageName: String = requireContext().packageName
    // The check runs on the caller's dispatcher; only the result handling switches to Main.
    val result: PackageCheckResult = PackageValidator.check(packageName)
    withContext(Dispatchers.Main) {
        UpdateResultHandler(result, this@checkPackage)
    }
}
