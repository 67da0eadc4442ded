package app.util

import androidx.fragment.app.a0_2
import androidx.fragment.app.x_2

import e7.o_2

import g7.p_2

import kotlin.jvm.internal.Intrinsics

import kotlinx.coroutines.internal.n0_2
import kotlinx.coroutines.v0_2

import java.util.ServiceConfigurationError

import app.function.l_2

object CommonUtils {

    @JvmStatic
    fun lerp(value: Float, start: Float, range: Float, offset: Float): Float =
        (value - start) * range + offset

    @JvmStatic
    fun hashMix(value: String, base: Int, multiplier: Int): Int =
        (value.hashCode() + base) * multiplier

    /** Throws [ClassCastException] for any non-null value. */
    @JvmStatic
    fun checkNull(obj: Any?) {
        if (obj != null) throw ClassCastException()
    }

    @JvmStatic
    fun iteratorOf(channelFlow: p_2?, label: String, block: l_2<*, *>?, blockLabel: String): Iterator<*> {
        // Throws NullPointerException naming label as the parameter when channelFlow is null, so
        // the !! below never sees null.
        Intrinsics.checkNotNullParameter(channelFlow, label)
        Intrinsics.checkNotNullParameter(block, blockLabel)
        return channelFlow!!.iterator()
    }

    @JvmStatic
    fun loadMainDispatchers(): Iterator<n0_2> {
        return try {
            listOf<n0_2>(kotlinx.coroutines.android.a_2()).iterator()
        } catch (e: Throwable) {
            // Any failure while constructing the provider reaches callers as
            // ServiceConfigurationError, the same type ServiceLoader raises for a broken provider.
            throw ServiceConfigurationError(e.message, e)
        }
    }

    @JvmStatic
    fun loadExceptionHandlers(): Iterator<v0_2> {
        return try {
            listOf<v0_2>(kotlinx.coroutines.android.b_2()).iterator()
        } catch (e: Throwable) {
            // Same wrapping as loadMainDispatchers: any constructor failure becomes
            // ServiceConfigurationError.
            throw ServiceConfigurationError(e.message, e)
        }
    }

    @JvmStatic
    fun createDefault(): x_2 {
        kotlinx.coroutines.flow.q.noImpl()
        return x_2()
    }

    @JvmStatic
    fun rangeIterator(start: Int, end: Int, step: Int): o_2 =
        e7.q(start, end, step).iterator()

    @JvmStatic
    fun applyCharAt(seq: CharSequence, index: Int, char: l_2<in Char, *>): Any? =
        char.invoke(seq[index])

    @JvmStatic
    fun concat(a: String?, b: String?): String {
        // A null a or b is written as the text "null" rather than skipped.
        return a + b
    }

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
    fun concatFragmentString(prefix: String, v1: a0_2?, v2: String?): String =
        StringBuilder(prefix).append(v1).append(v2).toString()

    @JvmStatic
    fun buildIntString(prefix: String, v1: Int, v2: String?): StringBuilder =
        StringBuilder(prefix).append(v1).append(v2)

    @JvmStatic
    fun buildIntStringIntString(prefix: String, v1: Int, v2: String?, v3: Int, v4: String?): StringBuilder =
        StringBuilder(prefix).append(v1).append(v2).append(v3).append(v4)

    @JvmStatic
    fun buildTwoStrings(prefix: String, v1: String?, v2: String?): StringBuilder =
        StringBuilder(prefix).append(v1).append(v2)

    @JvmStatic
    fun appendTwoAndGet(builder: StringBuilder, v1: String?, v2: String?): String {
        // Mutates the caller's builder, so the appended text stays in it after the call.
        builder.append(v1)
        builder.append(v2)
        return builder.toString()
    }

    @JvmStatic
    fun <K, V> putNewList(map: LinkedHashMap<K, in ArrayList<V>>, key: K): ArrayList<V> {
        val list = ArrayList<V>()
        // Replaces any list already stored under key; the old list is dropped from the map.
        map[key] = list
        return list
    }

    @JvmStatic
    fun <K, V> putNewListMap(map: MutableMap<K, in ArrayList<V>>, key: K): ArrayList<V> {
        val list = ArrayList<V>()
        map[key] = list
        return list
    }

    @JvmStatic
    fun appendFour(builder: StringBuilder, v1: String?, v2: String?, v3: String?, v4: String?) {
        builder.append(v1)
        builder.append(v2)
        builder.append(v3)
        builder.append(v4)
    }
}
