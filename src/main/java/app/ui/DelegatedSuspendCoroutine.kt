/*
 * Forwards the id to repository.f and suspends until that call returns.
 */
package app.ui

suspend fun delegatedSuspend(repository: A.H_2, id: Int) {
    repository.f(id)
}
