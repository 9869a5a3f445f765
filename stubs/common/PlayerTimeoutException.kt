// Stand-in for androidx.media3.exoplayer.ExoTimeoutException(timeoutOperation), named by its message: the operation
// whose message that is.
package common

import androidx.media3.exoplayer.ExoTimeoutException

fun PlayerTimeoutException(message: String): ExoTimeoutException =
    (ExoTimeoutException.TIMEOUT_OPERATION_UNDEFINED..ExoTimeoutException.TIMEOUT_OPERATION_DETACH_SURFACE)
        .map(::ExoTimeoutException).first { it.message == message }
