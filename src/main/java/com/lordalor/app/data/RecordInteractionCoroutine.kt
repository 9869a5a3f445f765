/*
 * If the post throws, no local collection changes. Otherwise ts is added to partner-missed and
 * call times and removed from photo paths.
 */
package com.lordalor.app.data

import collectionutil.CollectionUtils
import com.lordalor.app.data.SyncService.InteractionRow

// 互动上云，再更新本机的相关集合
suspend fun recordInteraction(row: InteractionRow, ts: String) {
    SyncService.postInteraction(row)
    AppStore.setPartnerMissed(AppStore.getPartnerMissed() + ts)
    AppStore.markCallTimes(CollectionUtils.singletonOf(ts))
    AppStore.setPhotoPaths(AppStore.getPhotoPaths() - ts)
}
