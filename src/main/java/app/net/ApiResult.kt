package app.net

import com.dalvirex.android.utils.HttpUtil

/** The result of an API call. */
typealias ApiResult = HttpUtil.Result
