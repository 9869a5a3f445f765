package com.lordalor.app.data

/**
 * 获取问答答案列表，失败时返回 null。
 */
suspend fun SyncService.fetchQuizAnswers() = runCatching { fetchQuizAnswerRows() }.getOrNull()
