/*
 * Maps content to a SecureFileUploader.byKey entry, or null when the "[" check fails.
 */
package app.ui

fun parseContent(content: String): SecureFileUploader? {
    return if (d5.r_2.w0(d5.k_2.g1(content).toString(), "[", false)) {
        SecureFileUploader.byKey[d5.k_2.e1(content).toString()]
    } else {
        null
    }
}
