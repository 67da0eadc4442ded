package app.function;

import app.lang.FunctionType;

/**
 * Three untyped arguments passed positionally; the Object result needs casting.
 */
public interface TernaryFunction extends FunctionType {
   Object invoke(Object first, Object second, Object third);
}
