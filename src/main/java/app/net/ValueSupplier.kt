package app.net

/** Supplies the result of [ApiClient.createClient] each time it is invoked. */
object ValueSupplier : () -> Any? {
    /**
     * createClient is called on every invocation, and nothing is cached here.
     */
    override fun invoke(): Any? {
        return ApiClient.createClient()
    }
}
