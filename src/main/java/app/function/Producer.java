package app.function;

import app.lang.FunctionType;

/**
 * Same shape as NoArgFunction, but the method is named produce.
 */
public interface Producer extends FunctionType {
   Object produce();
}
