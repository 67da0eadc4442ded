package app.function;

import app.lang.FunctionType;

/**
 * Two untyped arguments passed in order; the result is Object too.
 */
public interface BinaryFunction extends FunctionType {
   Object invoke(Object first, Object second);
}
