/*
 * Requests an SMS code for phone and ticket with the token held in tokenState. On success it sets
 * two states and passes 60 to saveSmsCooldown.
 */
package app.ui

import com.lordalor.app.data.AuthSessionManager

class AuthLoginTask(val tokenState: R.Y_2<Any?>, val busyState: R.Y_2<Any?>,
                                      val doneState: R.Y_2<Any?>, val onSuccess: R.d0_2,
                                      val onNavigate: R.e0_2, val errorState: R.Y_2<Any?>,
                                      val onFailure: R.d0_2,) {
  suspend operator fun invoke(phone: String, ticket: String): Boolean {
    // The cast fails if tokenState's value is not a non-null String.
    val token = tokenState.value as String
    val result = AuthSessionManager.sendSmsCode(token, "auth", phone, ticket)
    // A null result leaves every state unchanged and returns false.
    return if (result != null) {
      busyState.value = true
      doneState.value = false
      saveSmsCooldown(onSuccess, onNavigate, tokenState, errorState, onFailure, 60)
      true
    } else {
      false
    }
  }
}
