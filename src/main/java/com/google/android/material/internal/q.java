package com.google.android.material.internal;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/** Callback that receives a view's window insets together with its initial padding. */
public interface q {

  /**
   * Returns a WindowInsetsCompat value, the same type as the incoming insets.
   */
  WindowInsetsCompat a(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding);
}
