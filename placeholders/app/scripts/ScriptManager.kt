// Placeholder (see placeholders/README.md) for the page-script manager, joined in issue 12. Until
// then no page scripts are installed, so there is no script version.
package app.scripts

import android.content.Context

object ScriptManager {
    fun readVersion(context: Context): String? = null
}
