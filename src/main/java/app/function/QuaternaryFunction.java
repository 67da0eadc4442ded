package app.function;

import app.lang.FunctionType;

/**
 * Four untyped arguments in positional order; the result is also Object.
 */
public interface QuaternaryFunction extends FunctionType {
   Object invoke(Object first, Object second, Object third, Object fourth);
}
