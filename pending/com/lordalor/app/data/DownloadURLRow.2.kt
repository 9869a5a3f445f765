package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name as declared inside SyncService
@Serializable
@SerialName("com.lordalor.app.data.SyncService.DownloadURLRow")
internal data class DownloadURLRow(val url: String)
