/*
 * Serializable wrapper that nests a list of KeyEnvelope items under the envelopes key.
 */
package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lordalor.app.data.SyncService.UploadEnvelopesBody")
internal data class UploadEnvelopesBody(val envelopes: List<KeyEnvelope>)
