package app.billing.error

import common.Fragment

/**
 * 表示带关联 Fragment 的异常，构造为 (fragment, message?)。
 */
class FragmentException(
    val fragment: Fragment,
    message: String?,
) : RuntimeException(message)
