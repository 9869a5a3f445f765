/*
 * Forwards its arguments to ImageUploadService.uploadMedia and returns that call's result.
 */
package com.lordalor.app.data

suspend fun upload(fileName: String, mimeType: String, access: A5.i_2, parts: List<*>, size: Long) =
    ImageUploadService.uploadMedia(fileName, mimeType, access, parts, size)
