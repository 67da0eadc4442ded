/*
 * Kotlin Function type whose single method takes two untyped arguments and returns an Object.
 */
package app.function;

import kotlin.Function;

public interface BinaryFunction extends Function<Object> {
   Object invoke(Object first, Object second);
}
