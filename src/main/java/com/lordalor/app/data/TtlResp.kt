/*
 * Serializable reply carrying a single integer ttl field.
 */
package com.lordalor.app.data

import kotlinx.serialization.Serializable

@Serializable
data class TtlResp(val ttl: Int)
