package com.lordalor.app.data

/** Thrown before a request when the device has no network. */
object OfflineException : N1.d_2("网络未连接，请检查网络后重试")

/** Thrown when a request ran out of attempts without an answer to decode. */
object RetryExhaustedException : N1.d_2("操作没成功，请稍后再试")
