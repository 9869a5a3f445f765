package com.lordalor.app.data

import kotlinx.serialization.Serializable

/** 请求 / DTO 结构 */
class SyncService {
    /**
     * Property names become JSON keys, so renaming one changes the request.
     */
    @Serializable
    private data class DeleteFileBody(val kind: String, val objectKey: String)

    @Serializable
    private data class DeleteAccountBody(val code: String)

    @Serializable
    private data class CreateCoupleBody(val togetherDate: String)
}
