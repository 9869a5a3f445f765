/*
 * The key is ignored; for example, null gives 1, 99 gives 100, and 100 stays 100.
 */
package com.lordalor.app.data

/** 计数 +1（空值按 0 算），上限 100 */
class CappedIncrement : (String, Int?) -> Int {
    override fun invoke(key: String, value: Int?): Int {
        return minOf((value ?: 0) + 1, 100)
    }
}
