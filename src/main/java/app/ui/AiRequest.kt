/*
 * Wraps the list of chat messages sent in a request and has AiRequestSerializer build it. The
 * second constructor takes the decoder's seen-bits mask and throws the library's missing-field
 * error when messages was never read.
 */
@file:OptIn(InternalSerializationApi::class)

package app.ui

import kotlinx.serialization.InternalSerializationApi
import app.ui.AiMsgDto as AiMsg
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = AiRequestSerializer::class)
data class AiRequest(
    val messages: List<AiMsg>,
) {
    /** Decoding constructor; bit 0 of [seen] tells whether `messages` was read. */
    constructor(seen: Int, messages: List<AiMsg>?) : this(
        messages.also {
            // Only bit 0 counts, as messages is the sole field: seen = 0 throws, seen = 1 passes
            // the list through.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, AiRequestSerializer.descriptor)
            }
        } as List<AiMsg>,
    )

    companion object {
        // Built lazily on first use and read by index 0 from AiRequestSerializer for both encoding
        // and decoding.
        @JvmField
        val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(AiMsg.serializer()) },
        )
    }
}
