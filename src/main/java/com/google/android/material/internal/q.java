package com.google.android.material.internal;

import android.view.View;

import androidx.recyclerview.widget.c1_2;

import t0.e3_2;

/** Callback that receives a view's window insets together with its initial padding. */
public interface q {

  /**
   * Returns an e3_2 value, the same type as the incoming insets.
   */
  e3_2 a(View view, e3_2 insets, c1_2 initialPadding);
}
