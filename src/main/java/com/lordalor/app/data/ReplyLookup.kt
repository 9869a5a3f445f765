package com.lordalor.app.data

/** Finds the profile whose "[回应:<replyTag>]" marker equals the trimmed content. */
object ReplyLookup {
    fun findReply(content: String): Reaction? {
        val clean = content.trim()
        for (profile in Reaction.entries) {
            // Exact match after trimming. On duplicate tags, the first entry in declaration order
            // wins.
            if ("[回应:${profile.label}]" == clean) return profile
        }
        return null
    }
}
