package com.lordalor.app.data

/** Quick reactions to a whisper, sent as the text "[回应:label]". */
enum class Reaction(val label: String) {
    LOVE("爱你"),
    HUG("抱抱"),
    KISS("亲亲"),
    HAHA("哈哈"),
    OK("好的");

    companion object {
        /** The reaction whose marker equals the trimmed text, or null. */
        fun from(text: String): Reaction? = ReplyLookup.findReply(text)
    }
}
