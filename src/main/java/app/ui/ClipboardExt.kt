/*
 * Exposes AppScreensKt.copyToClipboard as a top-level function and as a Context extension.
 */
package app.ui

import android.content.Context

/** Top-level and Context forms of AppScreensKt.copyToClipboard. */
fun copyToClipboard(context: Context, label: String, text: String?) = AppScreensKt.copyToClipboard(context, label, text)

/**
 * Otherwise both forms compile to the same JVM signature.
 */
@JvmName("copyToClipboardOn")
fun Context.copyToClipboard(label: String, text: String?) = AppScreensKt.copyToClipboard(this, label, text)
