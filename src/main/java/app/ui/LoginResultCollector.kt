/*
 * Reacts to each login result. A DefaultLoginResult opens a progress dialog, starts its bar
 * animation and stores the dialog in dialogRef, and a later Success or Error dismisses whatever
 * dialogRef holds. Success rebuilds a LicenseInfo from the license's toString text, records
 * registerType and expire_date in the app_settings preferences, and then either opens
 * LogoutActivity or shows an expiry or failure dialog. Error chooses its message by matching
 * substrings of the error text.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import app.core.Ids
import app.core.LanguageManager
import app.core.Layouts
import app.core.Strings
import app.log.Logger
import app.login.DefaultLoginResult
import com.dalvirex.android.ui.LoginActivity
import com.dalvirex.android.ui.LogoutActivity
import com.dalvirex.android.viewModel.LicenseInfo
import com.dalvirex.android.viewModel.LoginResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LoginResultCollector(val activity: LoginActivity, val dialogRef: Ref.ObjectRef<Dialog>) :
    FlowCollector<LoginResult> {
    override suspend fun emit(result: LoginResult) {
        val sharedPref: SharedPreferences = activity.getSharedPreferences(
            "app_settings", Context.MODE_PRIVATE)
        if(result is DefaultLoginResult) {
            // Localized to the saved language and used only for the two dialog texts, while later
            // messages use activity.localizedContext.
            val context: Context = LanguageManager.applyLanguage(activity, LanguageManager.getSavedLanguage(activity))
            val progressDialog: Dialog = Dialog(activity)
            progressDialog.setContentView(Layouts.dialog_progress)
            progressDialog.window
                ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            progressDialog.findViewById<TextView>(Ids.logining).text =
                context.getString(Strings.logining)
            progressDialog.findViewById<TextView>(Ids.logining_wait).text =
                context.getString(Strings.logining_wait)
            val progressBar: ProgressBar = progressDialog.findViewById(Ids.loginProcess)
            progressDialog.setCanceledOnTouchOutside(false)
            progressBar.max = 100
            progressBar.progress = 0

            progressDialog.show()
            // launch does not suspend, so emit returns while animateProgressBar(100, …) runs in
            // this new Main-dispatcher scope.
            CoroutineScope(Dispatchers.Main).launch {
                animateProgressBar(100, progressBar)
            }
            // Stored so that a later Success or Error emission can dismiss it; another
            // DefaultLoginResult would replace the reference.
            dialogRef.element = progressDialog
        }else if(result is LoginResult.Success){
            // This is null when no DefaultLoginResult came first, and the ?. then skips dismiss.
            val progressDialog = dialogRef.element
            progressDialog?.dismiss()
            Logger.info("Success： ${result.licenseInfo}")
            val licenseInfo = result.licenseInfo.toString()
            // The eight lazy groups must match licenseInfo's toString layout in exactly this
            // order; if the layout differs, find returns null and the code below records Free and
            // shows the code-error dialog.
            val regex = "LicenseInfo\\(app_id=(.*?), pcode=(.*?), is_valid=(.*?), expire_date=(.*?), product_name=(.*?), product_logo=(.*?), app_buy=(.*?), web_buy=(.*?)\\)".toRegex()
            val matchResult = regex.find(licenseInfo)

            val resultLicenseInfo = if (matchResult != null) {
                    val (app_id, pcode, is_valid, expire_date, product_name, product_logo, app_buy, web_buy) = matchResult.destructured
                    LicenseInfo(
                        app_id.trim().toString(),
                        pcode.trim().toString(),
                        is_valid.trim().toString().toBoolean(),
                        expire_date.trim().toString(),
                        product_name.trim().toString(),
                        product_logo.trim().toString(),
                        app_buy.trim().toString(),
                        web_buy.trim().toString()
                    )
                } else {
                    null
                }
            if (resultLicenseInfo != null) {
                // Elvis binds tighter than !=, so this holds only when expire_date is non-null and
                // is neither "null" nor "1000-01-01"; for example, a missing date printed as
                // "null" takes the else branch.
                if(resultLicenseInfo.expire_date?:"null" !="null" && resultLicenseInfo.expire_date?:"1000-01-01"!="1000-01-01") {
                    // A date not in yyyy-MM-dd form makes parse throw, and the exception leaves
                    // emit.
                    val date = LocalDate.parse(
                        resultLicenseInfo.expire_date,
                        DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    )
                    // isBefore is strict, so a license whose date equals today still passes as
                    // Pro.
                    if (date.isBefore(LocalDate.now()))
                    {
                        activity.showLoginDialog(activity.localizedContext.getString(Strings.license_has_expired), true)
                        sharedPref.edit()?.putString("expire_date", resultLicenseInfo.expire_date)?.apply()
                        sharedPref.edit()?.putString("registerType", "Expired")?.apply()
                        // Returning keeps the user on the login screen with Expired recorded.
                        return
                    }
                    sharedPref.edit()?.putString("registerType", "Pro")?.apply()
                    sharedPref.edit()?.putString("expire_date", resultLicenseInfo.expire_date)?.apply()
                    // finish removes the login screen, so Back does not return to it after a valid
                    // license.
                    activity.startActivity(Intent(activity, LogoutActivity::class.java))
                    activity.finish()
                } else {
                    sharedPref.edit()?.putString("registerType", "Pro")?.apply()
                    // Stores the value that the check above treats as having no expiry date.
                    sharedPref.edit()?.putString("expire_date","1000-01-01")?.apply()
                    activity.startActivity(Intent(activity, LogoutActivity::class.java))
                    activity.finish()
                }
            } else {
                sharedPref.edit()?.putString("registerType", "Free")?.apply()
                activity.showLoginDialog(activity.localizedContext.getString(Strings.login_failed_code_error))
            }
        }else if(result is LoginResult.Error){
            Logger.error("LoginResult Error： ${result.message}")
            val progressDialog = dialogRef.element
            progressDialog?.dismiss()
            // "Net error" is matched case-sensitively and "connection" in any case, so "Connection
            // refused" counts as a network failure.
            if(result.message.toString().contains("Net error") || result.message.toString().lowercase().contains("connection")) {
                activity.showLoginDialog(activity.localizedContext.getString(Strings.login_failed_net_error))
            }else if (result.message.toString().contains("license has maximum number.")) {
                // Only this error branch overwrites registerType; the other branches leave the
                // stored value unchanged.
                sharedPref.edit()?.putString("registerType", "Free")?.apply()
                activity.showLoginDialog(activity.localizedContext.getString(Strings.license_has_maximum_number))
            }else{
                activity.showLoginDialog(activity.localizedContext.getString(Strings.login_failed_code_error))
            }
        }
    }

}
