package app.core

import android.content.Context
import android.content.res.Configuration
import com.dalvirex.android.LanguageOption
import java.util.Locale

/**
 * The app's own language, kept in the "app_settings" prefs apart from the system's. Screens build
 * their contexts through applyLanguage, so strings resolve in the saved language.
 */
object LanguageManager {

    private const val KEY = "language"

    /** Languages the app has strings for; the default resources are English. */
    private val SUPPORTED = listOf("en", "ja")

    /** The saved language tag, or the system's language while none is saved. */
    fun getSavedLanguage(context: Context): String =
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString(KEY, null) ?: Locale.getDefault().language

    /**
     * Saves the language and returns a context whose resources use it. It also becomes the
     * default locale, which BaseActivity's resources fall back to when they reset their
     * configuration.
     */
    fun applyLanguage(context: Context, language: String): Context {
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
            .putString(KEY, language).apply()
        val locale = Locale.forLanguageTag(language)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /** One option per supported language, named in the given locale; its language is selected. */
    fun buildLanguageOptions(locale: Locale): ArrayList<LanguageOption> =
        SUPPORTED.mapTo(ArrayList()) {
            LanguageOption(it, Locale.forLanguageTag(it).getDisplayLanguage(locale), it == locale.language)
        }
}
