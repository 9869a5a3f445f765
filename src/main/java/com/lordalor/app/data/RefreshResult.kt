package com.lordalor.app.data

import kotlinx.serialization.Serializable

/** 刷新结果 */
@Serializable
data class RefreshResult(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val user: PublicUserDTO? = null,
)
