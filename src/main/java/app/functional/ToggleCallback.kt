/*
 * A no-argument callback in which kind picks the behavior: kind 0 stores flag into a v_2 and fires
 * its c listener, and kind 1 runs the action only when flag is true.
 */
package app.functional

import c.v_2

/**
 * 通用回调。
 * 变体一：把 flag 写入回调对象的开关字段，并在其变更监听存在时调用它；
 * 变体二：仅当 flag 为真时执行给定动作。
 */
class ToggleCallback private constructor(
    private val kind: Int,
    private val target: Any,
    private val flag: Boolean,
) : () -> Unit {

    /** 回调对象变体：写入开关 → 通知变更监听 */
    constructor(target: v_2, flag: Boolean) :
            this(0, target, flag)

    /** 通用变体：flag 为真时执行 action */
    constructor(flag: Boolean, action: () -> Unit) :
            this(1, action, flag)

    override fun invoke() {
        if (kind == 0) {
            // This cast holds because only the v_2 constructor sets kind to 0.
            val callback: v_2 = target as v_2
            callback.a = flag
            val listener = callback.c
            if (listener != null) {
                (listener as () -> Unit).invoke()
            }
        } else {
            if (flag) {
                (target as () -> Unit).invoke()
            }
        }
    }
}
