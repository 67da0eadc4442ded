/*
 * Kotlin Function type whose single method takes four untyped arguments and returns an Object.
 */
package app.function;

import kotlin.Function;

public interface QuaternaryFunction extends Function<Object> {
   Object invoke(Object first, Object second, Object third, Object fourth);
}
