/*
 * Kotlin Function type whose single method takes one untyped argument and returns an Object.
 */
package app.function;

import kotlin.Function;

public interface UnaryFunction extends Function<Object> {
   Object invoke(Object arg);
}
