// Stand-in for kotlinx.serialization.json.Json(builderAction) (named app.format.BiometricUtils.createCache by the callers).
package app.format

import kotlinx.serialization.json.Json

object BiometricUtils {
    fun createCache(builderAction: (Any?) -> Any?): Json = Json { builderAction(this) }
}
