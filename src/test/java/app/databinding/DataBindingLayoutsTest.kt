/*
 * Inflates each layout of DataBinderLayoutMap.LAYOUT_IDS under the app theme and checks its
 * binding: every public View field is filled and is the root or lies under it, and the root is
 * tagged with the binding. It then checks that the main screen's four navigation tabs have click
 * listeners.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.core.DataBinderLayoutMap
import app.core.StyleResourceIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {

    @Test
    fun everyBoundLayoutFillsItsBindingThroughTheMapper() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), StyleResourceIds.AppTheme)
        val inflater = LayoutInflater.from(context)
        for ((tag, layoutId) in DataBinderLayoutMap.LAYOUT_IDS) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId as Int, null, false)
            assertNotNull("no binding for $tag", binding)
            var type: Class<*> = binding.javaClass
            // Walks from the runtime class up through each superclass below ViewDataBinding, so
            // public view fields declared at any of those levels are checked and the base class's
            // own fields are not.
            while (type != ViewDataBinding::class.java) {
                for (field in type.declaredFields) {
                    if (View::class.java.isAssignableFrom(field.type) && java.lang.reflect.Modifier.isPublic(field.modifiers)) {
                        val view = field.get(binding) as View?
                        assertNotNull("$tag: ${field.name} is empty", view)
                        assertTrue("$tag: ${field.name} is not in the layout", view === binding.root || isInside(view!!, binding.root))
                    }
                }
                type = type.superclass
            }
            // DataBindingUtil.getBinding later finds a binding through this tag on its root view.
            assertEquals(binding, binding.root.getTag(androidx.databinding.library.R.id.dataBinding))
        }

        val main = DataBindingUtil.inflate<ActivityMainBindingImpl>(inflater, app.core.Layouts.activity_main, null, false)
        for (tab in listOf(main.navHome, main.navDownload, main.navAudio, main.navSetting)) {
            assertTrue(tab.hasOnClickListeners())
        }
    }

    /**
     * Follows parent links from the view and is true only if root is met, so a view in another
     * tree, or with no parent, fails.
     */
    private fun isInside(view: View, root: View): Boolean {
        var parent = view.parent
        while (parent != null) {
            if (parent === root) return true
            parent = parent.parent
        }
        return false
    }
}
