/*
 * Resolves the name via AvatarUrlResolver and saves the result as myAvatarURL.
 */
package com.lordalor.app.data

suspend fun updateNickname(name: String, expectedSyncEnabled: Boolean) {
    val resolved = AvatarUrlResolver.resolveAvatarUrl(name)
    // A sync-mode change during resolution, or an unchanged result, leaves the profile untouched.
    if (SyncService.syncEnabled == expectedSyncEnabled && resolved != name) {
        AppStore.setProfile(AppStore.getProfile().copy(myAvatarURL = resolved))
    }
}
