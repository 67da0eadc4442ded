/*
 * Handles update check results while the activity is at least STARTED, and repeatOnLifecycle
 * restarts the collection each time it returns to that state. An available update shows a dialog.
 * Both available and up-to-date results record the check time and may fetch scripts, and a failure
 * shows a toast.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dalvirex.android.Updata.UpdateCheckResult
import com.dalvirex.android.ui.MainActivity
import app.core.Strings
import app.log.Logger
import app.scripts.ScriptManager
import app.update.UpToDate
import app.util.ToastUtils

/**
 * 生命周期监听器
 * 在 STARTED 状态下收集更新检查结果
 */
class LifecycleStarter constructor(
	private val activity: MainActivity,
) {
	suspend fun start() {
		activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
			activity.viewModel.state.collect { updateResult ->
				Logger.i("MainActivity updateState $updateResult")
				if (updateResult is UpdateCheckResult.UpdateAvailable) {
					activity.showUpdateDialog(updateResult.versionCode, updateResult.versionName)
					val currentVersion = ScriptManager.readVersion(activity)
					// Since && binds tighter than ||, needApkVersion only limits the numeric
					// comparison, and a null or empty stored version always downloads. For
					// example, stored 3, jsCode 5 and needApkVersion 1 downloads.
					if (currentVersion == null || currentVersion == "" || currentVersion.toInt() < updateResult.jsCode && updateResult.needApkVersion <= 1) {
						ScriptManager.downloadScripts(activity, updateResult.jsCode.toString())
					}
					activity.prefs.edit().putLong("checkUpdateTime", System.currentTimeMillis()).apply()
					activity.viewModel.updateState.value = null
					return@collect
				}
				if (updateResult is UpToDate) {
					activity.prefs.edit().putLong("checkUpdateTime", System.currentTimeMillis()).apply()
					val currentVersion = ScriptManager.readVersion(activity)
					if (currentVersion == null || currentVersion == "" || currentVersion.toInt() < updateResult.jsCode && updateResult.needApkVersion <= 1) {
						ScriptManager.downloadScripts(activity, updateResult.jsCode.toString())
					}
				} else if (updateResult is UpdateCheckResult.Failed) {
					ToastUtils.showToast(activity, Strings.check_version_failed)
				}
			}
		}
	}
}
