package app.util

/** DpUtils under the name the page parser uses. */
typealias AppUtils = app.net.DpUtils
