/*
 * An error holding its code, status and raw message; an empty message is replaced by a fixed
 * fallback text.
 */
package com.lordalor.app.data

class ApiException(
    val errorCode: String,
    val status: Int,
    val rawMessage: String,
) : N1.d_2(rawMessage.ifEmpty { "操作没成功，请稍后再试" })
