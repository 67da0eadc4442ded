@file:Suppress("INVISIBLE_REFERENCE")

package androidx.fragment.app

/**
 * Calls completeSpecialEffect() on DefaultSpecialEffectsController's private SpecialEffectsInfo,
 * a class only its own package may name at run time (app.color.TaskRunnable's transition branch
 * uses it). Kotlin, as javac refuses the private nested class.
 */
object SpecialEffectsInfoAccess {
    fun completeSpecialEffect(info: Any?) {
        (info as DefaultSpecialEffectsController.SpecialEffectsInfo).completeSpecialEffect()
    }
}
