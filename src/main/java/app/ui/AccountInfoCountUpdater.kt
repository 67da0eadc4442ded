package app.ui

import android.content.Context
import app.net.ApiClient
import com.dalvirex.android.ui.MainActivity
import kotlin.jvm.internal.Ref

class AccountInfoCountUpdater(
    private val tokenRef: Ref.ObjectRef<String>,
    private val activity: MainActivity
) {

    /**
     * Read on each access, so a token swapped into the shared ref after construction is still
     * used.
     */
    private val token: String get() = tokenRef.element

    /** MainActivity's own "app_settings" store (its prefs field is private to it). */
    private val prefs get() = activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    // ---------------------- Coroutine for Account Info Count ----------------------
    suspend fun update() {
        val result = ApiClient.getAccountInfo(
            token = token,
            platform = "android",
            language = "en"
        )

        // A successful request resets the failure counter
        if (result.isSuccess) {
            prefs.edit().putInt("AccountInfoCount", 0).apply()
        }

        if (result.exceptionOrNull() != null) {
            // A missing key reads as 0, so the first failure stores 1.
            val newValue = prefs.getInt("AccountInfoCount", 0) + 1
            prefs.edit().putInt("AccountInfoCount", newValue).apply()
        }
    }
}
