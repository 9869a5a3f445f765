package app.ui

import kotlinx.serialization.Serializable

/** One message of the AI chat history ("user" or "assistant"); stored on disk by AiMsgSerializer (keys id, role, content, ts). */
@Serializable(with = AiMsgSerializer::class)
data class AiMessage(val id: String, val role: String, val content: String, val createdAt: Long) {
    /** Decoding constructor of AiMsgSerializer; [seen] has the bits of the fields read. */
    constructor(seen: Int, id: String?, role: String?, content: String?, ts: Long) :
        this(id ?: missing(seen), role ?: missing(seen), content ?: missing(seen), ts.also { if (seen and 8 == 0) missing(seen) })

    val ts: Long get() = createdAt
    val isUser: Boolean get() = role == "user"
}

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
private fun missing(seen: Int): Nothing {
    kotlinx.serialization.internal.throwMissingFieldException(seen, 15, AiMsgSerializer.descriptor)
    error("missing field")
}

/** The history message under the name its serializer and AiRequest use. */
typealias AiMsg = AiMessage
