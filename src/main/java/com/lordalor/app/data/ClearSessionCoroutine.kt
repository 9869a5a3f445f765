/*
 * Tears down the local session, but only when SyncService.irreversibleReset returns true;
 * otherwise nothing else changes.
 */
package com.lordalor.app.data

import com.lordalor.app.data.AuthSessionManager

suspend fun clearLocalSession(coupleToken: String?, preserveLocalData: Boolean) {
    val coupleParticipanted = SyncService.irreversibleReset()
    if (!coupleParticipanted) return
    // Keeping local data clears only couple state, while not keeping it resets the whole store.
    if (preserveLocalData) {
        AppStore.clearCouple()
    } else {
        AppStore.reset()
    }
    AuthSessionManager._membershipOverride.value = false
    if (coupleToken == null) return
    SyncService.forgetStoredCoupleToken(coupleToken)
}
