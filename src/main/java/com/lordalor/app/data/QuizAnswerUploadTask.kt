/*
 * Queues one quiz answer as a POST to quiz-answers. The row is encoded to a JSON tree and then to
 * a string, and no broadcast event is given.
 */
package com.lordalor.app.data

import com.lordalor.app.data.SyncService.QuizAnswerRow
import kotlinx.serialization.json.JsonElement

private class QuizAnswerUploadTask(
    private val row: QuizAnswerRow,
) {
    suspend operator fun invoke() {
        val json = APIClient.json
        SyncService.queuedWrite(
            resource = "quiz-answers",
            method = "POST",
            bodyJSON = json.encodeToString(
                JsonElement.serializer(),
                json.encodeToJsonElement(QuizAnswerRow.serializer(), row),
            ),
            broadcastEvent = null,
        )
    }
}
