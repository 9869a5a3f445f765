package com.lordalor.app.data

/** The signed-in user's id, as the alarm detail reads it. */
val currentUserId: String? get() = CategoryRefresher.currentUserId

/** The partner's profile as the alarm detail reads it: its id is the partner's user id. */
object ProfileStore {
    class Profile(val id: String?)

    fun currentProfile(): Profile = Profile(CategoryRefresher.partnerIdState.value)
}
