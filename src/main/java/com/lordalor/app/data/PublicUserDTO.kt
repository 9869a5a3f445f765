/*
 * Serializable DTO holding an optional user id, defaulting to null.
 */
package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @SerialName("com.lordalor.app.data.APIClient.PublicUserDTO") data class PublicUserDTO(val id: String? = null)
