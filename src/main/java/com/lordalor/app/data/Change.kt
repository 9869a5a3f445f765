/*
 * Realtime event carrying a table name, an operation, an optional id and optional row JSON.
 */
package com.lordalor.app.data

import kotlinx.serialization.json.JsonObject

data class Change(val table: String, val op: String, val id: String?, val row: JsonObject?) : RealtimeEvent()
