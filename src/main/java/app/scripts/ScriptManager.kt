// Interim: the page-script manager is written in issue 5 (home tab); this holds only readVersion,
// which EventBuilder's BOOTSTRAP event reads, so the trace builds meanwhile. Until scripts are
// installed there is no script version. At merge, issue 5's file replaces this one.
package app.scripts

import android.content.Context

object ScriptManager {
    fun readVersion(context: Context): String? = null
}
