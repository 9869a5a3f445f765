/*
 * Suspends until StartupDataLoader.load finishes.
 */
package com.lordalor.app.data

suspend fun loadStartupData() {
    StartupDataLoader.load()
}
