package app.function;

import app.lang.FunctionType;

/**
 * Both the argument and the result are Object; callers cast each.
 */
public interface UnaryFunction extends FunctionType {
   Object invoke(Object arg);
}
