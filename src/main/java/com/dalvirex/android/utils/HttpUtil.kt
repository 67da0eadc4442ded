/*
 * Models an API call's outcome as either the returned string or the thrown error.
 */
package com.dalvirex.android.utils

import androidx.annotation.Keep

class HttpUtil {
    
    sealed class Result {
        // API返回成功
        @Keep
        data class Success(val data: String) : Result()
        
        // API返回失败
        @Keep
        data class Error(val exception: Throwable) : Result()
    }
}
