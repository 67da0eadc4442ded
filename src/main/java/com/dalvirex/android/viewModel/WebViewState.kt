/*
 * Reports loading progress as a plain Int, with no range checked here.
 */
package com.dalvirex.android.viewModel

import androidx.annotation.Keep

class WebViewState {
  @Keep
  data class Loading(val progress: Int)
}
