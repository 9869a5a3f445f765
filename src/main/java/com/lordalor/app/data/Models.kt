/*
 * Classifies interactions and formats yuan amounts; yuanText rounds half away from zero, so 2.5
 * gives "3" and -2.5 gives "-3".
 */
package com.lordalor.app.data

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * True only for a text-only whisper whose phrase maps to a Reaction and that replies to another
 * interaction.
 */
val Interaction.isReaction get() = reaction != null && replyToID != null

/** 消息类型是否属于密语 */
val Interaction.isWhisper: Boolean get() = MessageType.from(type) in MessageType.whispers

/** 不带图片、语音的密语按文字取对应的 Reaction */
val Interaction.reaction: Reaction? get() =
    if (isWhisper && !hasPhoto() && !hasVoice()) Reaction.from(
        phrase) else null

/** 四舍五入到整数元；非有限数显示 "0" */
fun Double.yuanText(): String =
    if (isFinite()) BigDecimal.valueOf(this).setScale(0, RoundingMode.HALF_UP)
        .toPlainString() else "0"
