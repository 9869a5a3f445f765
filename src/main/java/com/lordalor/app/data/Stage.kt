package com.lordalor.app.data

/** 当前阶段与下一阶段 */
data class Stage(
    val current: String,
    val next: String,
)
