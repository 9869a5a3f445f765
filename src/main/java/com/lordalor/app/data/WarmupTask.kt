package com.lordalor.app.data

private class WarmupTask {
    /**
     * Opens the realtime socket as an invokable suspend task.
     */
    suspend operator fun invoke() {
        RealtimeSocketManager.connect()
    }
}
