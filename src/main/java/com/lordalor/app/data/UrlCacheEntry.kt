package com.lordalor.app.data

/** A signed download URL and when it stops working (epoch ms). */
data class UrlCacheEntry(val url: String, val expiresAtMs: Long)
