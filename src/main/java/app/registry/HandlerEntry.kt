package app.registry

import app.handlers.TypeHandler

/** Registry item: the [handler] for values of [type]. */
class HandlerEntry(val type: Class<*>, val handler: TypeHandler)
