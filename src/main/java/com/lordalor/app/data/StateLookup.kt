/*
 * Returns the MessageType whose code matches the raw string exactly; any unmatched string,
 * including an empty one, gives MISS.
 */
package com.lordalor.app.data

object StateLookup {
    fun find(raw: String) = MessageType.entries.firstOrNull { it.code == raw } ?: MessageType.MISS
}
