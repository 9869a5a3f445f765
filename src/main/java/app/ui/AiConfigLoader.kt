/*
 * Fetches the AI settings from the ai/config endpoint with a 30-second cache timeout, decodes them
 * on Dispatchers.Default to keep parsing off the caller's dispatcher, and copies the enabled flag
 * and filing number into the given Compose states.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.APIClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AiConfigLoader(
    aiChatEnabled: MutableState<Boolean>,
    filingNumber: MutableState<String>,
) {
    val result = runCatching {
        val bytes = APIClient.requestRaw(
            path = "ai/config",
            method = "GET",
            body = null,
            headers = emptyMap(),
            cacheTimeoutSeconds = 30,
            useCache = true,
        )
        withContext(Dispatchers.Default) {
            bytes.decodeBytes<AiConfig>("ai/config")
        }
    }

    // Any failure in the request or decoding is caught by runCatching, so both states keep their
    // previous values.
    result.getOrNull()?.let { config ->
        aiChatEnabled.value = config.enabled
        filingNumber.value = config.filingNo
    }
}
