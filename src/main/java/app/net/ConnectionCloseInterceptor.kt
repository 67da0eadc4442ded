package app.net

import k7.g1_2
import k7.m0_2

import q7.h_2

/** Asks the server to close the connection after each request. */
class ConnectionCloseInterceptor : m0_2 {
    override fun a(chain: h_2): g1_2 {
        val requestBuilder = chain.f.b()
        // With "Connection: close" the connection is not kept alive for reuse after this response.
        requestBuilder.d("Connection", "close")
        return chain.a(requestBuilder.b())
    }
}
