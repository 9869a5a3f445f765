package app.ui

import androidx.compose.runtime.MutableIntState
import java.time.format.DateTimeFormatter

/** Progress of making a web share link. */
enum class SerializerFactory { CREATING, DONE, FAILED }

/** The share-card format under the name WorkDispatcher reads it by. */
typealias Orientation = CardFormat

/** Date patterns of the report and share pages. */
object DateFormats {
    @JvmField val dayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    @JvmField val formatter: DateTimeFormatter = dayFormatter
}

/** Adds to an int state. */
object IntStateHelper {
    fun add(amount: Int, state: MutableIntState) { state.intValue += amount }
}

/** Photo viewer zoom: the double-tap scale. */
object ImageZoom {
    @JvmField val local: Float = 2.5f
}
