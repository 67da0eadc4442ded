/*
 * Under Robolectric, checks that starting the Application makes it AppConfig's context, and that
 * the app_name string matches the label the package manager reports for the app.
 */
package com.dalvirex.android

import app.core.AppConfig
import app.core.Strings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun applicationSetsTheMainContextAndResourcesMatchTheTables() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, AppConfig.getAppContext())
        assertEquals(app.getString(Strings.app_name), app.packageManager.getApplicationLabel(app.applicationInfo))
    }
}
