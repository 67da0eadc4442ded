package app.core

import android.annotation.SuppressLint
import android.content.Context
import java.util.UUID

object AppConfig {

    /**
     * Must hold the application context; getAppContext throws UninitializedPropertyAccessException
     * until this is assigned.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var mainContext: Context

    /** Kotlin callers read the application context under these two names. */
    @get:JvmName("appContext") val appContext: Context get() = mainContext
    val context: Context get() = mainContext

    /**
     * Created once when the object first loads, so it stays fixed for the life of the process.
     */
    val sessionId: String = UUID.randomUUID().toString()
    var serverUrl = "https://trace.example/"

    var feedbackUrl = "https://feedback.example/feedback/feedback.php"

    var bugReportUrl = "https://survey.example/bugreport/BugReport.php"
    var serviceReportUrl = "https://survey.example/bugreport/ServReport.php"
    var scriptUrl = "https://scripts.example/"

    /** The version config and the new APK; unset (null), AppInfo's for the package. */
    var updateConfigUrl: String? = null
    var downloadUrl: String? = null

    val version: Int = 2


    var apiUrl = "https://api.example/api"
    var isEnabled: Boolean = false
    var loginEventSent: Boolean = false
    var isDebug: Boolean = false

    var apiBaseUrl: String = "https://api.example/api"
    val emptyString = ""

    fun getAppContext(): Context {
        return mainContext
    }
}
