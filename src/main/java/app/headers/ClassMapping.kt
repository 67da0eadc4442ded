package app.headers

/** Registry item: [source] values can become [target] values. */
class ClassMapping(val source: Class<*>, val target: Class<*>)
