package errors

import com.lordalor.app.data.OfflineException
import com.lordalor.app.data.RequestException
import java.io.IOException

/** Turns failures into the text shown to the user, and reads version strings. */
object ResultWrapper {
    fun isNetworkError(e: Throwable): Boolean = e is RequestException || e === OfflineException || e is IOException

    fun messageOf(e: Throwable): String = e.message?.takeIf { it.isNotBlank() } ?: "操作没成功，请稍后再试"

    /** "1.2.14" gives [1, 2, 14]; a part without leading digits counts as 0. */
    fun parseVersion(version: String): List<Int> =
        version.trim().split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
}
