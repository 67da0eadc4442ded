package com.google.android.material.button;

/**
 * Stands for MaterialButton.OnPressedChangeListener, which is package-private; the method the
 * merged app.support.ObjectDelegate implemented for it was not kept, so it declares none.
 */
public interface a_2 {
}
