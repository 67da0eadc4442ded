package app.ui

import android.content.res.Configuration
import app.core.AppConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the system is in dark mode; the app has no theme switch of its own. */
object ThemeManager {
    val isDarkModeFlow: StateFlow<Boolean> = MutableStateFlow(
        AppConfig.getAppContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
    )
}
