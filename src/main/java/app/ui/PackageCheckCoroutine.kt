package app.ui

import app.update.PackageCheckResult
import app.update.PackageValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AboutFragment.checkPackage() {
    val packageName: String = requireContext().packageName
    // The check makes its request on IO; the result is handled on Main.
    val result: PackageCheckResult = PackageValidator.check(packageName)
    withContext(Dispatchers.Main) {
        UpdateResultHandler(result, this@checkPackage).run()
    }
}
