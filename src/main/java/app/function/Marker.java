package app.function;

import app.lang.FunctionType;

/**
 * Declares no method; it only tags a type as a FunctionType.
 */
public interface Marker extends FunctionType {
}
