package com.lordalor.app.data

import androidx.compose.runtime.MutableLongState

// Names the realtime and media code use for existing members.
internal fun GoneAttachments.loadGoneAttachments(): List<String> = load()
internal fun GoneAttachments.getGoneAttachments(): List<String> = load()
internal fun MutableLongState.set(value: Long) { longValue = value }
