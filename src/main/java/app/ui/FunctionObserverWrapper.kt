package app.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper<T>(private val kind: Int, private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(obj: T) {
        function.invoke(obj)
    }

    /**
     * Equality and hash depend only on the wrapped function, so wrappers of the same function
     * count as the same observer. kind is ignored.
     */
    override fun equals(obj: Any?): Boolean {
        return obj is Observer<*> && obj is FunctionAdapter && function == obj.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
