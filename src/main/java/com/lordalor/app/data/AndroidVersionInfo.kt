package com.lordalor.app.data

import kotlinx.serialization.Serializable

/**
 * Android 版本信息；`platform` 默认为 "android"，其余字段缺省为 null。
 */
@Serializable
data class AndroidVersionInfo(
    val platform: String = "android",
    val latestVersion: String? = null,
    val minSupportedVersion: String? = null,
    val updateURL: String? = null,
    val notes: String? = null,
)
