package com.lordalor.app

import android.media.MediaRecorder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import java.io.File

/**
 * Stand-in for the microphone (Robolectric records nothing): a recording writes a short take, a plain tone's samples,
 * to the recorder's output file when it stops. Installed for the tests and the start (robolectric.properties).
 */
@Implements(MediaRecorder::class)
class MicrophoneStandIn : ShadowMediaRecorder() {
    private var path: String? = null

    @Implementation
    override fun setOutputFile(path: String) {
        this.path = path
        super.setOutputFile(path)
    }

    @Implementation
    override fun stop() {
        super.stop()
        path?.let { out -> File(out).writeBytes(ByteArray(8000) { i -> (Math.sin(i * 2 * Math.PI * 440 / 8000) * 100).toInt().toByte() }) }
    }
}
