/*
 * Forwards a string to AvatarUrlResolver.requestDownloadUrl and returns that result unchanged.
 */
package com.lordalor.app.data

private suspend fun stringCallCoroutine(it: String) = AvatarUrlResolver.requestDownloadUrl(it)
