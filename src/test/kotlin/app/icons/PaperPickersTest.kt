package app.icons

import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.StartDateDialog
import com.lordalor.app.data.AppStore
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The paper date picker and swipe row, which every dated editor and every list of records draws. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h800dp") // the picker fits a phone's screen, not the default one
class PaperPickersTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun theTogetherDatePickerSetsTheDayPicked() {
        val day = LocalDate.now().withDayOfMonth(1)
        compose.setContent { StartDateDialog {} }
        compose.onNode(SemanticsMatcher("day 1") { n ->
            n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().any { it.text.endsWith(" 1, ${day.year}") }
        }).performClick()
        compose.onNodeWithText("保存").performClick()
        assertEquals(day, AppStore.profile.togetherDate)
    }

    @Test
    fun aSwipeRowOffersItsActions() {
        var deleted = 0
        compose.setContent { SwipeActionsItem(listOf(SwipeAction("删除", AppIcons.delete) { deleted++ })) { Text("第一次旅行") } }
        compose.onNodeWithText("第一次旅行").assertExists()
        val row = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.CustomActions)).fetchSemanticsNode()
        val action = row.config[SemanticsActions.CustomActions].single()
        assertEquals("删除", action.label)
        compose.runOnIdle { action.action() }
        assertEquals(1, deleted)
    }
}
