package app.download2

/** Failure codes by a part of the failure's message; anything else is 6000, an abort 6003. */
object ErrorCodes {
    /** 6030: the page gave no media URL; the queue reloads the track's page (WaitTimeoutJob). */
    val errorMap: Map<String, Int> = mapOf("no media url" to 6030)
}
