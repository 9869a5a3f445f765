/*
 * Asks AuthService for an SMS code; note the captcha is passed first.
 */
package com.lordalor.app.data

suspend fun sendSms(phone: String, scene: String, captcha: AuthCaptchaChallenge?) {
    AuthService.requestSmsCode(captcha, phone, scene)
}
