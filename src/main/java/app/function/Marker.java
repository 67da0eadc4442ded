package app.function;

import kotlin.Function;

/**
 * Declares no method; it only tags a type as a Kotlin Function.
 */
public interface Marker extends Function<Object> {
}
