/*
 * Kotlin Function type whose single method takes three untyped arguments and returns an Object.
 */
package app.function;

import kotlin.Function;

public interface TernaryFunction extends Function<Object> {
   Object invoke(Object first, Object second, Object third);
}
