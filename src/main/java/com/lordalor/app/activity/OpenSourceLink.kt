package com.lordalor.app.activity

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a health source's page in the browser; without an app that handles it the tap does nothing. */
fun OpenSourceLink(context: Context, url: String) {
    runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
}
