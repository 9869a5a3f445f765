/*
 * Holds two MutableState slots and a caseIndex that selects which fixed pair of values invoke
 * writes into them. Most branches simply reset or toggle the pair, such as closing one flag while
 * opening another. Branch 5 reads the primary state to decide whether to clear the secondary one.
 * Branch 15 does the same with a set. Branch 11 also saves a trimmed text answer into
 * AppStore.quizAnswers and uploads it before resetting.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.QuizAnswer
import java.time.LocalDate
import java.util.UUID

class UiStateUpdater(
    val primaryState: MutableState<Any?>,
    val secondaryState: MutableState<Any?>,
    val caseIndex: Int
) : () -> Unit {
    /**
     * States are read and written directly, so the cast branches (5, 11, 15) throw if the primary
     * state holds a value of another type or null.
     */
    override fun invoke() {
        val index = caseIndex
        val pairing = FeatureType.PAIRING
        val emptySelection = emptySet<Any?>()
        val primary = primaryState
        val secondary = secondaryState
        when (index) {
            0 -> {
                primary.value = null
                secondary.value = null
            }

            1 -> {
                primary.value = false
                secondary.value = true
            }

            2 -> {
                primary.value = false
                secondary.value = true
            }

            3 -> {
                primary.value = null
                secondary.value = true
            }

            4 -> {
                primary.value = false
                secondary.value = true
            }

            // The secondary state is cleared only when the primary flag is false; otherwise both
            // are left untouched.
            5 -> if (!(primary.value as Boolean)) secondary.value = null
            6 -> {
                primary.value = false
                secondary.value = true
            }

            // Branches 7 and 8 write the same pair of values.
            7 -> {
                primary.value = Tab.MORE
                secondary.value = pairing
            }

            8 -> {
                primary.value = Tab.MORE
                secondary.value = pairing
            }

            9 -> {
                primary.value = null
                secondary.value = true
            }

            10 -> {
                primary.value = false
                secondary.value = true
            }

            11 -> {
                val cleaned = (primary.value as String).trim()
                if (cleaned.isNotEmpty()) {
                    val now = LocalDate.now()
                    // At most one answer per day is kept for the fixed author string used below: a
                    // match is edited in place, and only without one is a new answer appended.
                    val existingTodayAnswer = AppStore.quizAnswers.firstOrNull { quizAnswer ->
                        quizAnswer.author == "\u6211" && quizAnswer.date == now
                    }
                    if (existingTodayAnswer != null) {
                        val updatedAnswer = existingTodayAnswer.copy(answer = cleaned)
                        AppStore.quizAnswers =
                            AppStore.quizAnswers.map { answer -> if (answer.id == existingTodayAnswer.id) updatedAnswer else answer }
                        AppStore.bumpRevision()
                        CategoryRefresher.uploadQuizAnswer(updatedAnswer)
                    } else {
                        val question = AppStore.currentQuote()
                        val newAnswer = QuizAnswer(
                            UUID.randomUUID().toString(),
                            now,
                            question,
                            cleaned,
                            "\u6211"
                        )
                        // The question stored with a new answer is whatever
                        // AppStore.currentQuote() returns at submit time.
                        AppStore.quizAnswers = AppStore.quizAnswers + newAnswer
                        AppStore.bumpRevision()
                        CategoryRefresher.uploadQuizAnswer(newAnswer)
                    }
                }
                // The input is cleared and the secondary flag set false whether or not anything
                // was saved, so blank input simply closes.
                primary.value = ""
                secondary.value = false
            }

            12 -> {
                primary.value = ""
                secondary.value = false
            }

            13 -> {
                primary.value = ""
                secondary.value = true
            }

            14 -> {
                primary.value = false
                secondary.value = emptySelection
            }

            // An empty set leaves the secondary state unchanged.
            15 -> if ((primary.value as Set<*>).isNotEmpty()) secondary.value = true
            else -> {
                // Covers every caseIndex above 15 and any negative value, and matches branch 14.
                primary.value = false
                secondary.value = emptySelection
            }
        }
    }
}
