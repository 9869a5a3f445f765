/*
 * Maps a message whose trimmed text starts with a bracket to its chat tag, by exact trimmed key.
 */
package app.ui

object TagLookup {
    /** 返回内容对应的标签，非标签返回 null */
    fun lookupTag(content: String): ChatTag? {
        if (!content.trimStart().startsWith("[")) return null
        val key = content.trim()
        return ChatTag.byKey[key]
    }
}
