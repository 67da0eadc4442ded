package com.google.android.material.internal;

/**
 * A Material-internal listener type app.support.ObjectDelegate implements; no member of it was
 * kept, so it declares none.
 */
public interface p_2 {
}
