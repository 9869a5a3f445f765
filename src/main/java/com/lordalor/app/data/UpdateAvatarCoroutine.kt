/*
 * Resolves a partner avatar path and stores the result in the profile.
 */
package com.lordalor.app.data

suspend fun updateAvatarForPartner(path: String, expectedSyncEnabled: Boolean) {
    val resolved = AvatarUrlResolver.resolveAvatarUrl(path)
    // Skips if sync mode changed during resolution or the path came back unchanged.
    if (SyncService.syncEnabled == expectedSyncEnabled && resolved != path) {
        AppStore.setProfile(AppStore.getProfile().copy(partnerAvatarURL = resolved))
    }
}
