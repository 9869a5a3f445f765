package com.lordalor.app.data

import androidx.compose.runtime.mutableStateOf
import app.ui.DeleteAccountCoroutine

/** The account as the delete card (CancelAccountScreen) calls it: the session's message, and the deletion DeleteAccountCoroutine runs. */
object AccountRepository {
    val errorMessage get() = AuthSessionManager.errorMessage

    /** Deletes the account with the SMS code and resets the store; true when it went through, else the message says why. */
    suspend fun deleteAccount(code: String): Boolean {
        var deleted = false
        DeleteAccountCoroutine({ deleted = true }, mutableStateOf(false), mutableStateOf(code))
        return deleted
    }
}
