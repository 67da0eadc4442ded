/*
 * Kotlin Function type whose single invoke method takes no arguments and returns an Object.
 */
package app.function;

import kotlin.Function;

public interface NoArgFunction extends Function<Object> {
   Object invoke();
}
