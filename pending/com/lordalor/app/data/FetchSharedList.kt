package com.lordalor.app.data

/**
 * 获取共享数据列表，失败时返回 null。
 */
suspend fun SyncService.fetchSharedData() = runCatching { fetchSharedRows() }.getOrNull()
