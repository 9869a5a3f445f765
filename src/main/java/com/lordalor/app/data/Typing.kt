/*
 * Realtime event carrying a user id and a boolean typing value.
 */
package com.lordalor.app.data

data class Typing(val userId: String, val value: Boolean) : RealtimeEvent()
