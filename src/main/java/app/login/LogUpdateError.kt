/*
 * Writes an update-download error message to the debug log.
 */
package app.login

import app.log.Logger

fun logUpdateError(msg: String) {
    Logger.d("Update download err $msg")
}
