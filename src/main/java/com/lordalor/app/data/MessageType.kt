/*
 * Lookups turn stored kind text back into an entry: from matches the labels here and falls back to
 * MISS on null or unknown text, while find delegates to StateLookup.
 */
package com.lordalor.app.data

/** 互动消息的种类；label 同时是消息 kind 字段里存的文字。 */
enum class MessageType(val label: String) {
    MISS("想你"),
    HUG("抱抱"),
    POKE("戳一戳"),
    MORNING("早安"),
    NIGHT("晚安"),
    MOOD("心情"),
    ROAST("吐槽"),
    UNHAPPY("不开心"),
    CHATTER("碎碎念");

    val code: String get() = label

    fun value(): String = label

    companion object {
        /** 密语（私聊）里的消息种类。 */
        val whispers: Set<MessageType> = setOf(CHATTER)

        /** 不受发送冷却限制的种类（聊天消息）。 */
        val exemptKinds: Set<MessageType> = whispers

        /** Unknown kinds read as MISS, like StateLookup.find. */
        fun from(kind: String?): MessageType = entries.firstOrNull { it.label == kind } ?: MISS

        /**
         * Takes non-null text only; from also accepts null.
         */
        fun find(kind: String): MessageType = StateLookup.find(kind)
    }
}
