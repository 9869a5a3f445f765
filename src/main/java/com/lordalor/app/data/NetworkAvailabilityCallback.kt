/*
 * Connectivity callback that mirrors network status into SharedFlags: every callback sets
 * FALSE_STATE to true, and TRUE_STATE records whether a network is available.
 */
package com.lordalor.app.data

import android.net.ConnectivityManager
import android.net.Network

class NetworkAvailabilityCallback(private val onAvailable: () -> Unit) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        SharedFlags.FALSE_STATE.value = true
        SharedFlags.TRUE_STATE.value = true
        // Runs only after both flags are set, so the hook already sees TRUE_STATE as true.
        onAvailable()
    }

    override fun onLost(network: Network) {
        SharedFlags.FALSE_STATE.value = true
        SharedFlags.TRUE_STATE.value = false
    }

    override fun onUnavailable() {
        SharedFlags.FALSE_STATE.value = true
        SharedFlags.TRUE_STATE.value = false
    }
}
