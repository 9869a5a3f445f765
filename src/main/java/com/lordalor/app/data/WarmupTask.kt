/*
 * Only asks the realtime socket manager to connect when invoked.
 */
package com.lordalor.app.data

class WarmupTask {
    suspend operator fun invoke() {
        RealtimeSocketManager.connect()
    }
}
