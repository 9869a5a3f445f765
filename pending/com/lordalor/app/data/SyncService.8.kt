package com.lordalor.app.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object SyncService {

    /**
     * Unknown keys are ignored so extra server fields don't break decoding of the row types.
     */
    private val json = Json { ignoreUnknownKeys = true }

    // ══════════════════════════════════════════════════════════
    // 拉取方法 (循环分页)
    // ══════════════════════════════════════════════════════════

    /** 拉取经期记录 (GET, 先读本地缓存, 再按 limit/offset 分页) */
    suspend fun fetchPeriods(): List<PeriodRecordRow> {
        val module = "period-records"
        readCachedData(module)?.let {
            // A cached copy that decodes is returned at once and the network is skipped. A decode
            // failure is swallowed by runCatching, so a corrupt cache falls through to paging.
            runCatching { return json.decodeFromString<List<PeriodRecordRow>>(it) }
        }
        val rows = ArrayList<PeriodRecordRow>()
        val pageSize = 1000
        var offset = 0
        while (true) {
            val query = listOf("limit" to pageSize.toString(), "offset" to offset.toString())
            // A failing request or decode throws out of the loop, and rows gathered from earlier
            // pages are lost.
            val responseBytes = APIClient.request(module, "GET", null, query, 30L, authenticated = true)
            // Parsing up to 1000 rows runs on Dispatchers.Default, off the caller's dispatcher.
            val page = withContext(Dispatchers.Default) {
                json.decodeFromString<List<PeriodRecordRow>>(responseBytes.decodeToString())
            }
            rows += page
            // 不足一页即已到末尾
            if (page.size < pageSize) return rows
            // If the total is an exact multiple of pageSize, one extra request returns an empty
            // page, which ends the loop. For example, 2000 rows take requests at offsets 0, 1000
            // and 2000.
            offset += pageSize
        }
    }

    /** 拉取照片 (GET, 先读本地缓存, 再按 limit/offset 分页) */
    suspend fun fetchPhotos(): List<PhotoRow> {
        val module = "photos"
        readCachedData(module)?.let {
            runCatching { return json.decodeFromString<List<PhotoRow>>(it) }
        }
        val rows = ArrayList<PhotoRow>()
        val pageSize = 1000
        var offset = 0
        while (true) {
            val query = listOf("limit" to pageSize.toString(), "offset" to offset.toString())
            val responseBytes = APIClient.request(module, "GET", null, query, 30L, authenticated = true)
            val page = withContext(Dispatchers.Default) {
                json.decodeFromString<List<PhotoRow>>(responseBytes.decodeToString())
            }
            rows += page
            // 不足一页即已到末尾
            if (page.size < pageSize) return rows
            offset += pageSize
        }
    }

    /** 拉取答题记录 (GET, 先读本地缓存, 再按 limit/offset 分页) */
    suspend fun fetchQuizAnswers(): List<QuizAnswerRow> {
        val module = "quiz-answers"
        readCachedData(module)?.let {
            runCatching { return json.decodeFromString<List<QuizAnswerRow>>(it) }
        }
        val rows = ArrayList<QuizAnswerRow>()
        val pageSize = 1000
        var offset = 0
        while (true) {
            val query = listOf("limit" to pageSize.toString(), "offset" to offset.toString())
            val responseBytes = APIClient.request(module, "GET", null, query, 30L, authenticated = true)
            val page = withContext(Dispatchers.Default) {
                json.decodeFromString<List<QuizAnswerRow>>(responseBytes.decodeToString())
            }
            rows += page
            // 不足一页即已到末尾
            if (page.size < pageSize) return rows
            offset += pageSize
        }
    }

    /** 拉取储蓄目标 (GET, 先读本地缓存, 再按 limit/offset 分页) */
    suspend fun fetchSavingsGoals(): List<SavingsGoalRow> {
        val module = "savings-goals"
        readCachedData(module)?.let {
            runCatching { return json.decodeFromString<List<SavingsGoalRow>>(it) }
        }
        val rows = ArrayList<SavingsGoalRow>()
        val pageSize = 1000
        var offset = 0
        while (true) {
            val query = listOf("limit" to pageSize.toString(), "offset" to offset.toString())
            val responseBytes = APIClient.request(module, "GET", null, query, 30L, authenticated = true)
            val page = withContext(Dispatchers.Default) {
                json.decodeFromString<List<SavingsGoalRow>>(responseBytes.decodeToString())
            }
            rows += page
            // 不足一页即已到末尾
            if (page.size < pageSize) return rows
            offset += pageSize
        }
    }

}
