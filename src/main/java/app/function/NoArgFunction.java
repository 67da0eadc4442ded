package app.function;

import app.lang.FunctionType;

/**
 * Takes no arguments; the result is an untyped Object callers cast.
 */
public interface NoArgFunction extends FunctionType {
   Object invoke();
}
