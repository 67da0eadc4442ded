package app.net

import okhttp3.Interceptor
import okhttp3.Response

/** Asks the server to close the connection after each request. */
class ConnectionCloseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // With "Connection: close" the connection is not kept alive for reuse after this response.
        requestBuilder.header("Connection", "close")
        return chain.proceed(requestBuilder.build())
    }
}
