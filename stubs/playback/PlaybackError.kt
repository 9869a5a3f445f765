// Stand-in for ExoPlaybackException(type, cause, errorCode) (private there): the unexpected-error factory.
package playback

import androidx.media3.exoplayer.ExoPlaybackException

fun PlaybackError(type: Int, errorCode: Int, cause: RuntimeException): ExoPlaybackException {
    check(type == ExoPlaybackException.TYPE_UNEXPECTED)
    return ExoPlaybackException.createForUnexpected(cause, errorCode)
}
