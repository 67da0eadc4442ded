/*
 * Gathers stateless static helpers: float and hash arithmetic, string assembly on StringBuilder,
 * map-entry creation, and reflective loading of the Android coroutine dispatcher and exception
 * pre-handler. No method calls another or shares a field, so they can be called in any order. Each
 * loader wraps any failure in ServiceConfigurationError, the error type ServiceLoader raises.
 */
package app.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import kotlin.collections.IntIterator

import kotlin.sequences.Sequence

import kotlin.jvm.internal.Intrinsics

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.internal.MainDispatcherFactory

import java.util.ServiceConfigurationError

import kotlin.jvm.functions.Function1

object CommonUtils {

    /**
     * Not clamped: value 3, start 1, range 2, offset 5 gives (3 - 1) * 2 + 5 = 9.
     */
    @JvmStatic
    fun lerp(value: Float, start: Float, range: Float, offset: Float): Float =
        (value - start) * range + offset

    /**
     * Int overflow wraps silently. "a".hashCode() is 97, so base 3 and multiplier 31 give (97 + 3)
     * * 31 = 3100.
     */
    @JvmStatic
    fun hashMix(value: String, base: Int, multiplier: Int): Int =
        (value.hashCode() + base) * multiplier

    /** Throws [ClassCastException] for any non-null value. */
    @JvmStatic
    fun checkNull(obj: Any?) {
        if (obj != null) throw ClassCastException()
    }

    @JvmStatic
    fun iteratorOf(sequence: Sequence<*>?, label: String, block: Function1<*, *>?, blockLabel: String): Iterator<*> {
        // Throws NullPointerException naming label as the parameter when sequence is null, so
        // the !! below never sees null.
        Intrinsics.checkNotNullParameter(sequence, label)
        Intrinsics.checkNotNullParameter(block, blockLabel)
        return sequence!!.iterator()
    }

    @JvmStatic
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun loadMainDispatchers(): Iterator<MainDispatcherFactory> {
        // Any Throwable, including ClassNotFoundException when kotlinx-coroutines-android is
        // absent, is rethrown with its message and cause kept; on success the iterator yields
        // exactly one factory.
        return try {
            // The Android factory is internal to kotlinx-coroutines-android, so it is made by name.
            listOf(Class.forName("kotlinx.coroutines.android.AndroidDispatcherFactory").getDeclaredConstructor().newInstance() as MainDispatcherFactory).iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
    }

    @JvmStatic
    fun loadExceptionHandlers(): Iterator<CoroutineExceptionHandler> {
        // Same pattern as loadMainDispatchers, for the exception pre-handler.
        return try {
            listOf(Class.forName("kotlinx.coroutines.android.AndroidExceptionPreHandler").getDeclaredConstructor().newInstance() as CoroutineExceptionHandler).iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
    }

    @JvmStatic
    fun createDefault(): FragmentFactory {
        // Flow's noImpl(): this path always throws, so the factory below is never returned.
        throw UnsupportedOperationException("Not implemented, should not be called")
        return FragmentFactory()
    }

    /**
     * The closed range includes end when a step lands on it: (0, 10, 3) yields 0, 3, 6, 9. A step
     * of 0 makes fromClosedRange throw IllegalArgumentException.
     */
    @JvmStatic
    fun rangeIterator(start: Int, end: Int, step: Int): IntIterator =
        IntProgression.fromClosedRange(start, end, step).iterator()

    /**
     * seq[index] throws IndexOutOfBoundsException when index is outside the sequence; the
     * function's result is returned unchanged.
     */
    @JvmStatic
    fun applyCharAt(seq: CharSequence, index: Int, char: Function1<in Char, *>): Any? =
        char.invoke(seq[index])

    @JvmStatic
    fun concat(a: String?, b: String?): String {
        // A null String in Kotlin's + becomes the text "null", so concat(null, "x") gives "nullx".
        return a + b
    }

    /**
     * StringBuilder.append writes "null" for a null argument, so concatObject("id=", null) gives
     * "id=null"; the builders below behave the same.
     */
    @JvmStatic
    fun concatObject(prefix: String, value: Any?): String =
        StringBuilder(prefix).append(value).toString()

    @JvmStatic
    fun concatString(prefix: String, value: String?): String =
        StringBuilder(prefix).append(value).toString()

    @JvmStatic
    fun concatInt(prefix: String, value: Int): String =
        StringBuilder(prefix).append(value).toString()

    @JvmStatic
    fun concatLong(prefix: String, value: Long): String =
        StringBuilder(prefix).append(value).toString()

    @JvmStatic
    fun concat3Strings(v1: String, v2: String?, v3: String?): String =
        StringBuilder(v1).append(v2).append(v3).toString()

    @JvmStatic
    fun concatIntString(prefix: String, v1: Int, v2: String?): String =
        StringBuilder(prefix).append(v1).append(v2).toString()

    @JvmStatic
    fun concatIntStringInt(prefix: String, v1: Int, v2: String?, v3: Int): String =
        StringBuilder(prefix).append(v1).append(v2).append(v3).toString()

    @JvmStatic
    fun concatFragmentString(prefix: String, v1: Fragment?, v2: String?): String =
        StringBuilder(prefix).append(v1).append(v2).toString()

    /**
     * Returns the builder itself so the caller can keep appending before calling toString.
     */
    @JvmStatic
    fun buildIntString(prefix: String, v1: Int, v2: String?): StringBuilder =
        StringBuilder(prefix).append(v1).append(v2)

    @JvmStatic
    fun buildIntStringIntString(prefix: String, v1: Int, v2: String?, v3: Int, v4: String?): StringBuilder =
        StringBuilder(prefix).append(v1).append(v2).append(v3).append(v4)

    @JvmStatic
    fun buildTwoStrings(prefix: String, v1: String?, v2: String?): StringBuilder =
        StringBuilder(prefix).append(v1).append(v2)

    /**
     * Mutates the caller's builder; the returned text includes whatever it held before.
     */
    @JvmStatic
    fun appendTwoAndGet(builder: StringBuilder, v1: String?, v2: String?): String {
        builder.append(v1)
        builder.append(v2)
        return builder.toString()
    }

    /**
     * Overwrites any list already under key. An existing key keeps its place in the
     * LinkedHashMap's iteration order.
     */
    @JvmStatic
    fun <K, V> putNewList(map: LinkedHashMap<K, in ArrayList<V>>, key: K): ArrayList<V> {
        val list = ArrayList<V>()
        map[key] = list
        return list
    }

    @JvmStatic
    fun <K, V> putNewListMap(map: MutableMap<K, in ArrayList<V>>, key: K): ArrayList<V> {
        val list = ArrayList<V>()
        map[key] = list
        return list
    }

    /**
     * Returns nothing, so the caller reads the result from its own builder.
     */
    @JvmStatic
    fun appendFour(builder: StringBuilder, v1: String?, v2: String?, v3: String?, v4: String?) {
        builder.append(v1)
        builder.append(v2)
        builder.append(v3)
        builder.append(v4)
    }
}
