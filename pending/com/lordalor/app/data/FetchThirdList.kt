package com.lordalor.app.data

/**
 * 获取其余共享数据列表，失败时返回 null。
 */
suspend fun SyncService.fetchSharedOtherData() = runCatching { fetchSharedOtherRows() }.getOrNull()
