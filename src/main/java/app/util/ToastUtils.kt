package app.util

/** DpUtils under the name the update check uses. */
typealias ToastUtils = app.net.DpUtils
