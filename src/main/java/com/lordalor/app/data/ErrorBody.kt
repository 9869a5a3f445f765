/*
 * Serializable error payload whose code and message are both optional and default to null.
 */
package com.lordalor.app.data

import kotlinx.serialization.Serializable

@Serializable
data class ErrorBody(
    val code: String? = null,
    val message: String? = null,
)
