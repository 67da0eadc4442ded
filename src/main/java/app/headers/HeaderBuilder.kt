package app.headers

import app.handlers.TypeHandler
import app.registry.HandlerEntry

import java.util.ArrayList

import okhttp3.Headers

/**
 * A flat list that holds either alternating header names and values,
 * or registry items ([HandlerEntry], [ClassMapping]).
 */
class HeaderBuilder {

    /**
     * Holds either name/value pairs, with each name at an even index, or registry items. One
     * instance must use only one layout, because each method casts every element to its own type.
     */
    val namesAndValues: ArrayList<Any?>

    constructor(kind: Int) {
        namesAndValues = ArrayList()
    }

    constructor() {
        // A capacity of 20 fits 10 name/value pairs without growing.
        namesAndValues = ArrayList(20)
    }

    fun add(name: String, value: String) {
        namesAndValues.add(name)
        // Only the value is trimmed, and the name is stored exactly as given.
        namesAndValues.add(value.trim())
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): Headers {
        return Headers.headersOf(*(namesAndValues as ArrayList<String>).toTypedArray())
    }

    /** Returns the handler of the first entry whose type accepts [type]. */
    @Synchronized
    fun findHandler(type: Class<*>): TypeHandler? {
        val size = namesAndValues.size
        // The first match wins, so earlier entries take precedence over later ones.
        for (i in 0 until size) {
            val entry = namesAndValues[i] as HandlerEntry
            if (entry.type.isAssignableFrom(type)) {
                return entry.handler
            }
        }
        return null
    }

    /** Lists the registered target classes reachable from [source] that are assignable to [target]. */
    @Synchronized
    fun getTargetClasses(source: Class<*>, target: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        // When target already accepts source, only target is returned and the mappings are not
        // consulted.
        if (target.isAssignableFrom(source)) {
            list.add(target)
            return list
        }
        for (item in namesAndValues) {
            val mapping = item as ClassMapping
            if (mapping.source.isAssignableFrom(source)
                && target.isAssignableFrom(mapping.target)
                && !list.contains(mapping.target)
            ) {
                list.add(mapping.target)
            }
        }
        return list
    }

    /** Removes every name/value pair whose name matches [name], ignoring case. */
    fun removeAll(name: String) {
        var i = 0
        while (i < namesAndValues.size) {
            if (name.equals(namesAndValues[i] as String, true)) {
                namesAndValues.removeAt(i)
                namesAndValues.removeAt(i)
                // Stepping back 2 offsets the += 2 below, so the pair that slid into index i is
                // checked as well.
                i -= 2
            }
            i += 2
        }
    }
}
