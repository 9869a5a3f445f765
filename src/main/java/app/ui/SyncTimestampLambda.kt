/*
 * One suspend function type serves two unrelated jobs, chosen by the private mode. Each public
 * constructor fixes the mode along with the matching kind of store.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import com.lordalor.app.data.AuthSessionManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mode 0 requests a code for the logged-in phone and stores the request time.
 * Mode 1 emits the transformed value to a flow collector.
 */
internal class SyncTimestampLambda private constructor(
    private val mode: Int,
    private val store: Any
) : suspend (Any?, Any?) -> Any? {

    constructor(store: MutableLongState) : this(0, store)

    constructor(transform: suspend (Any?) -> Any?) : this(1, transform)

    override suspend fun invoke(first: Any?, second: Any?): Any? = when (mode) {
        // Mode 0 casts both arguments to String, so other argument types throw ClassCastException.
        0 -> sendCode(first as String, second as String)
        else -> emitTransformed(first, second)
    }

    private suspend fun sendCode(errorMessage: String, restoredOpenId: String): Boolean {
        val phone = AuthSessionManager.currentPhone.value
        val loggedInPhone = phone ?: ""
        // A null phone becomes an empty string here, so a logged-out session returns false without
        // sending anything.
        if (loggedInPhone.isEmpty()) return false
        val token = AuthSessionManager.sendVerificationCode(loggedInPhone, "change", errorMessage, restoredOpenId)
        // Only a non-null token records the send time, so the stored timestamp marks the last
        // successful request.
        if (token != null) {
            (store as MutableLongState).longValue = System.currentTimeMillis()
            return true
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun emitTransformed(collector: Any?, value: Any?) {
        val transform = store as suspend (Any?) -> Any?
        (collector as FlowCollector<Any?>).emit(transform(value))
    }
}
