/*
 * Removes the photos child on the server. Any API error except 404 is rethrown before deleteFile
 * and addPhotoPath run.
 */
package com.lordalor.app.data

suspend fun deletePhotoTask(photoId: String, accountId: String) {
    try { SyncService.instance.deleteChild("photos", photoId) }
    catch (e: ApiException) { if (e.status != 404) throw e }
    // 服务器返回 404 视为已删除，继续删除对应文件
    SyncService.instance.deleteFile(accountId)
    AppStore.addPhotoPath(accountId)
}
