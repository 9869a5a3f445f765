package com.lordalor.app

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import org.robolectric.Robolectric
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The start as a person walks it: terms, SMS sign-in against the backend replacement, the five tabs, deep links. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    @After fun settled() = settle()
    private val activity = Robolectric.buildActivity(MainActivity::class.java)

    private fun shows(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun type(text: String) = compose.onAllNodes(hasSetTextAction() and SemanticsMatcher("empty") {
        it.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty()
    })[0].performTextInput(text)

    private fun open(link: String) {
        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        compose.waitForIdle()
    }

    private fun signIn(phone: String) {
        // an earlier sign-in's SMS cooldown is kept in the preferences
        com.lordalor.app.data.AuthSessionManager.prefs.edit().remove("login.smsCooldownStart").remove("login.smsCooldownTotal").remove("login.smsCooldownPhone").commit()
        compose.onNodeWithText("同意并继续").performClick()
        type(phone)
        compose.onNodeWithText("获取验证码").performClick()
        // the app has the send's answer (登录 waits for it)
        compose.waitUntil(10_000) { server.Main.smsCode(phone) != null && compose.onAllNodesWithText("重发", substring = true).fetchSemanticsNodes().isNotEmpty() }
        type(server.Main.smsCode(phone))
        compose.onNodeWithText("登录").performClick()
        shows("开始使用")
        type("小满")
        compose.onNodeWithText("开始使用").performClick()
        shows("首页")
    }

    @Test
    fun signsInOpensEachTabAndFollowsDeepLinks() {
        activity.setup()
        shows("用户协议与隐私政策")
        signIn("13800000011")
        // 悄悄话: the hub's line under its title before pairing (W6)
        for ((tab, text) in listOf("悄悄话" to "未绑定", "互动" to "戳一戳", "空间" to "恋爱报告", "我的" to "未绑定", "首页" to "我们的小屋")) {
            compose.onAllNodesWithText(tab)[0].performClick()
            shows(text)
        }
        open("zhaomu://open?route=capsule")
        shows("时光信笺")
        activity.get().onBackPressedDispatcher.onBackPressed()
        shows("恋爱报告")
        // the diary route opens the love line; a new diary is saved and shows on its timeline
        open("zhaomu://open?route=diary")
        compose.onNodeWithContentDescription("新建").performClick()
        compose.onNodeWithText("写日记").performClick()
        type("今天一起看了海")
        compose.onNodeWithText("保存").performClick()
        shows("今天一起看了海")
        activity.get().onBackPressedDispatcher.onBackPressed()
        compose.onAllNodesWithText("首页")[0].performClick()
        shows("我们的小屋")
        // the invite link opens the pairing page with its code in the field
        open("zhaomu://join?code=ab12cd")
        shows("AB12CD")
        // the memoir page shows a non-member the way to membership, and the membership page opens
        activity.get().onBackPressedDispatcher.onBackPressed()
        compose.onAllNodesWithText("空间")[0].performClick()
        compose.onNodeWithText("纪念册").performClick()
        compose.onNodeWithText("开通会员 · 导出纪念册").performClick()
        shows("立即开通")
    }

    companion object {
        private var base: String? = null
        @BeforeClass @JvmStatic fun server() { base = server.Main.start(8080) }
        @AfterClass @JvmStatic fun stop() { base?.let { server.Main.stop(it) } }
    }
}
