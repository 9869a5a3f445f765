/*
 * Runs one share or export action picked by `action`, using `state` as the input for some actions
 * and the output for others. Actions 0, 1 and 3 read a report text, a PDF file or an invite code
 * from the state and hand it to a share chooser or to `sharePdf`. Action 2 turns the `AppStore`
 * data into JSON, writes it to a cache file, shares it through `FileProvider`, and stores a
 * failure flag back into `state`. Any other action calls `markShown` and sets the state to true.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.RelationshipExport
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime

class ShareActionTask(
    private val context: Context,
    private val state: MutableState<Any?>,
    private val action: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (action) {
            0 -> {
                val text = state.value as String
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, "我们的恋爱报告：$text")
                }
                // If starting the chooser throws, the user gets a toast instead of a crash.
                runCatching { context.startActivity(Intent.createChooser(intent, "分享恋爱报告")) }
                    .onFailure { Toast.makeText(context, "没有可用的分享应用", Toast.LENGTH_SHORT).show() }
                Unit
            }

            1 -> {
                val file = state.value as File
                sharePdf(context, file)
                Unit
            }

            2 -> {
                // Any exception while building or encoding the export gives `null`. That marks the
                // export as failed without showing a toast.
                val json = runCatching {
                    val esc = AppStore.profile
                    val export = RelationshipExport(
                        exportedAt = LocalDateTime.now().toString(),
                        myName = esc.id,
                        partnerName = esc.title,
                        partnerGender = AppStore.gender.value,
                        togetherDate = esc.date.toString(),
                        daysTogether = esc.daysTogether(),
                        checkins = AppStore.checkins.sorted().map { it.toString() },
                        myCheckins = AppStore.myCheckins.sorted().map { it.toString() },
                        diaries = AppStore.diaries,
                        anniversaries = AppStore.anniversaries,
                        buckets = AppStore.buckets,
                        savingsEntries = AppStore.savingsEntries,
                        savingsRecords = AppStore.savingsRecords,
                        schedules = AppStore.schedules,
                        periods = AppStore.periodRecords,
                        memories = AppStore.cloudMemories,
                        quizAnswers = AppStore.quizAnswers,
                        capsules = AppStore.timeCapsules,
                        notes = AppStore.notes,
                    )
                    exportJson.encodeToString(RelationshipExport.serializer(), export)
                }.getOrNull()
                val failed = if (json == null) {
                    true
                } else {
                    val result = runCatching {
                        // `mkdirs()` makes sure the cache subfolder exists, and it does nothing if
                        // the folder is already there.
                        val dir = File(context.cacheDir, "memoir").apply { mkdirs() }
                        // The file name has only the date in it, so a second export on the same
                        // day overwrites the first file, because `outputStream()` truncates.
                        val file = File(dir, "甜蜜时光-数据导出-${LocalDate.now()}.json")
                        file.outputStream().use { stream -> stream.write(json.toByteArray(Charsets.UTF_8)) }
                        // The authority must match the one declared for the app's `FileProvider`,
                        // or `getUriForFile` throws and the export counts as failed.
                        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
                        val intent = Intent(Intent.ACTION_SEND).apply {
                            type = "application/json"
                            putExtra(Intent.EXTRA_STREAM, uri)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        context.startActivity(Intent.createChooser(intent, "导出数据"))
                        true
                    }
                    if (result.isFailure) Toast.makeText(context, "导出失败：没有可用的应用", Toast.LENGTH_SHORT).show()
                    // The result is flipped: a successful share gives `false` (not failed), and a
                    // failure gives `true`.
                    !result.getOrDefault(false)
                }
                // The state now holds a `Boolean`, which replaces whatever value it held before.
                state.value = failed
            }

            // If the state holds `null`, nothing is shared.
            3 -> {
                (state.value as String?)?.let { code ->
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_SUBJECT, "甜蜜时光 · 恋爱邀请")
                        putExtra(Intent.EXTRA_TEXT, "我在用「甜蜜时光」记录我们的日常，点开这个链接接受邀请，一起开始吧 💕\n$code")
                    }
                    context.startActivity(Intent.createChooser(intent, null))
                }
                Unit
            }

            else -> {
                // `markShown` runs before the state is set to true.
                markShown(context)
                state.value = true
            }
        }
        return Unit
    }
}
