package app.ui

/** 一帧场景的绘制参数：节奏密度、显现度、活跃度、强度，画布宽高和整体下沉量。 */
data class SceneParams(
    val density: Float,
    val reveal: Float,
    val alive: Float,
    val intensity: Float,
    val width: Float,
    val height: Float,
    val offsetY: Float,
)
