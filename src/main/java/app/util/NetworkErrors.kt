package app.util

import errors.ResultWrapper

/** Whether [e] is a network failure (offline, request failed, I/O), as RegenerateCodeCoroutine words it. */
fun generateNetworkError(e: Throwable): Boolean = ResultWrapper.isNetworkError(e)
