package com.lordalor.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: the backend replacement on this machine, then the app under Robolectric. Steps come from
 * -Dsteps, separated by ';': `tap:TEXT` (or an icon's description; scrolled into view), `type:TEXT` (into the first empty text field), `code:PHONE` (the
 * backend's SMS code for PHONE, typed likewise), `wait:TEXT` (until TEXT shows), `back`, `pick:FILE` (answers
 * the picker the app opened with that file). Then it prints the
 * texts on screen and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        for (step in System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val arg = step.substringAfter(':')
            when (step.substringBefore(':')) {
                "tap" -> compose.onAllNodes(hasText(arg, substring = true) or hasContentDescription(arg))[0]
                    .also { runCatching { it.performScrollTo() } }.performClick()
                "type" -> emptyField().performTextInput(arg)
                "code" -> {
                    compose.waitUntil(10_000) { server.Main.smsCode(arg) != null }
                    emptyField().performTextInput(server.Main.smsCode(arg))
                }
                "wait" -> compose.waitUntil(10_000) { compose.onAllNodesWithText(arg, substring = true).fetchSemanticsNodes().isNotEmpty() }
                "back" -> compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                "pick" -> compose.activityRule.scenario.onActivity {
                    val shadow = shadowOf(it)
                    shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(arg))))
                }
            }
            compose.waitForIdle()
        }
        println("== screen ==")
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap(::texts).forEach { println(it) }
        File("target").mkdirs()
        File("target/screen.png").outputStream().use {
            compose.onAllNodes(isRoot())[0].captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("== target/screen.png ==")
    }

    private fun emptyField() = compose.onAllNodes(hasSetTextAction() and
        SemanticsMatcher("empty") { it.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty() })[0]

    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text?.let { "[$it]" })) +
            n.children.flatMap { texts(it) }

    companion object {
        private var base: String? = null
        @BeforeClass @JvmStatic fun server() { AndroidKeyStoreStandIn.install(); base = server.Main.start(8080); println("backend: $base") }
        @AfterClass @JvmStatic fun stop() { base?.let { server.Main.stop(it) } }
    }
}
