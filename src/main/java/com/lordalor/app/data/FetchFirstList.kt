package com.lordalor.app.data

/**
 * 获取照片列表，失败时返回 null。
 */
suspend fun SyncService.fetchPhotos() = runCatching { fetchPhotoRows() }.getOrNull()
