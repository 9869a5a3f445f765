package com.lordalor.app.data

// Failures while preparing the couple key are ignored.
suspend fun prepareCoupleKeyQuietly(coupleId: String, forceFetch: Boolean) {
    // runCatching swallows every exception, so callers never learn whether the key was prepared.
    runCatching { CategoryRefresher.prepareCoupleKey(coupleId, forceFetch) }
}
