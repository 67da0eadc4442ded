/*
 * Kotlin Function type exposing produce, which takes no arguments and returns an Object.
 */
package app.function;

import kotlin.Function;

public interface Producer extends Function<Object> {
   Object produce();
}
