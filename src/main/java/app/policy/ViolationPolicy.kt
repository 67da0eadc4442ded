/*
 * Holds a set of flags and a string-keyed map of allowed violation rules, which is copied into an
 * insertion-ordered map at construction.
 */
package app.policy

class ViolationPolicy(
    val flags: Set<Any>,
    allowedViolations: Map<String, Set<String>>
) {
    val allowedViolations: LinkedHashMap<String, Set<String>>

    init {
        val temp = LinkedHashMap<String, Set<String>>()
        for ((clazz, rule) in allowedViolations) {
            temp[clazz] = rule
        }
        this.allowedViolations = temp
    }

    companion object {
        val LAX = ViolationPolicy(emptySet(), emptyMap())
    }
}
