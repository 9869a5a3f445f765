/*
 * Sends the user to a store page for this app, in one of two modes chosen by constructor parameter
 * order. Mode 0 calls onDone first, then tries the market link and falls back to the web store
 * page, ignoring any failure. Mode 1 tries the configured update URL first, then the market and
 * web links, and stops at the first one that launches. If none launch, it shows a toast. It calls
 * onDone only after all of that.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.lordalor.app.data.UpdateChecker

class OpenStoreAction private constructor(
    val mode: Int,
    val context: Context,
    val onDone: () -> Unit,
) : () -> Unit {
    /**
     * Passing onDone first selects mode 0; passing context first selects mode 1.
     */
    constructor(onDone: () -> Unit, context: Context) : this(0, context, onDone)

    constructor(context: Context, onDone: () -> Unit) : this(1, context, onDone)

    override fun invoke() {
        when (mode) {
            0 -> {
            onDone()
            val pkg = context.packageName
            val marketUri = Uri.parse("market://details?id=$pkg")
            val webUri = Uri.parse("https://play.google.com/store/apps/details?id=$pkg")
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
            val marketIntent = Intent(Intent.ACTION_VIEW, marketUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val webIntent = Intent(Intent.ACTION_VIEW, webUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Google Play 优先
            val market = runCatching { context.startActivity(marketIntent) }
            // If the market launch fails, for example because no app handles market links, the web
            // page is tried next; a second failure is ignored.
            if (market.isFailure) {
                // 再试一次网页
                runCatching { context.startActivity(webIntent) }
            }
        }
            else -> {
                val updateUrl = UpdateChecker.updateUrl.value
                val candidates = buildList {
                    // A null or blank update URL is left out, so the list then holds just the two
                    // store links.
                    if (updateUrl != null && !updateUrl.isBlank()) {
                        add(updateUrl)
                    }
                    add("market://details?id=${context.packageName}")
                    add("https://play.google.com/store/apps/details?id=${context.packageName}")
                }
                var success = false
                for (link in candidates) {
                    try {
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                        success = true
                        break
                    } catch (_: Exception) {
                    }
                }
                // The toast appears only when every candidate threw.
                if (!success) {
                    Toast.makeText(context, "请到应用商店搜索「朝暮恋人」更新", Toast.LENGTH_LONG).show()
                }
                onDone()
            }
        }
    }
}
