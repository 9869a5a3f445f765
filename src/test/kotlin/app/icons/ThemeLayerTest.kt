package app.icons

import android.app.Application
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A paper widget drawn through the theme layer, in a light and a dark skin. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeLayerTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun paperButtonFollowsTheSkinAndDarkMode() {
        val backgrounds = mutableListOf<Color>()
        val accents = mutableListOf<Color>()
        var clicks = 0
        ThemeState.skin = AppSkin.COZY
        DarkModeSettings.darkState.value = false
        compose.setContent {
            backgrounds += AppTheme.bg
            accents += AppTheme.accent
            PaperButton("保存", { clicks++ })
        }
        compose.onNodeWithText("保存").performClick()
        assertEquals(1, clicks)
        assertTrue(backgrounds.last().luminance() > 0.5f)

        compose.runOnIdle { DarkModeSettings.darkState.value = true }
        compose.onNodeWithText("保存").assertExists()
        assertTrue(backgrounds.last().luminance() < 0.5f)

        val darkCozy = accents.last()
        compose.runOnIdle { ThemeState.skin = AppSkin.DOPAMINE }
        compose.waitForIdle()
        assertNotEquals(darkCozy, accents.last())
    }
}
