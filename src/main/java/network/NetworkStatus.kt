package network

import com.lordalor.app.data.SharedFlags

/** Whether the default network is up, as last reported to NetworkAvailabilityCallback (true until told otherwise). */
object NetworkStatus {
    fun isAvailable(): Boolean = SharedFlags.TRUE_STATE.value == true
}
