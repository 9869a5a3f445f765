package pairing

import androidx.compose.runtime.mutableStateOf

/** State of the pairing flow on screen: the invite code shown, the partner found for it, polling and errors. */
object PairingSession {
    val inviteCode = mutableStateOf<String?>(null)
    val partnerPreview = mutableStateOf<String?>(null)
    val polling = mutableStateOf(false)
    val waiting = mutableStateOf(false)
    val errorMessage = mutableStateOf<String?>(null)

    fun setInviteCode(code: String?) { inviteCode.value = code }
    fun setPartnerPreview(nickname: String?) { partnerPreview.value = nickname }
    fun setPolling(on: Boolean) { polling.value = on }
}
