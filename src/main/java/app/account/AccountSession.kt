/*
 * Lets app.account code use AudioDirs under the name AccountSession.
 */
package app.account

typealias AccountSession = com.lordalor.app.data.AudioDirs
