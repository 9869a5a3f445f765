/*
 * Wraps a suspend block so it can be run through a suspending operator call.
 */
package app.ui

class InvokeBlockEffect(private val content: suspend () -> Unit) {
    suspend operator fun invoke() {
        content()
    }
}
