package app.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.purchase.BillingManager
import app.icons.AppSkin
import app.icons.AppTheme
import app.icons.ConfirmDialog
import app.icons.PaperDialog
import app.icons.TopBar
import app.icons.paperCard
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.PhotoMemory
import com.lordalor.app.data.SavingsGoal
import com.lordalor.app.data.SavingsRecord

// Parts the screen lambdas (ScreenLambda, ScreenContent, HistoryListContent) draw in branches no caller builds yet.

/** A plain text page: its title and body. */
class PageState(val title: String, val text: String)

@Composable
fun PageContent(state: PageState, onBack: () -> Unit) = Column {
    TopBar(state.title, onBack = onBack)
    Text(state.text, Modifier.padding(20.dp), style = AppTheme.textStyle(14.sp, color = AppTheme.textSecondary))
}

@Composable
fun LoginHeader() = Text("登录", style = AppTheme.titleStyle(26.sp))

@Composable
fun LoginIntro() = Text("用手机号和验证码登录，和 TA 共享你们的空间。", style = AppTheme.textStyle(14.sp, color = AppTheme.textSecondary))

/** The sign-in form (MainScreenHost's LoginScreen). */
@Composable
fun LoginActions(activity: Activity) = LoginScreen()

@Composable
fun LoginFooter() = Text("登录即表示同意用户协议和隐私政策", style = AppTheme.textStyle(11.sp, color = AppTheme.textTertiary))

/** A photo memory as the home screen shows it. */
@Composable
fun PhotoMemoryCard(memory: PhotoMemory) = MemoryItem(memory)

/** Panel over an animation value the project never builds or reads (t.K_2): an empty paper panel. */
@Composable
fun PanelContent(panel: t.K_2) = androidx.compose.foundation.layout.Box(Modifier.fillMaxWidth().paperCard().padding(16.dp))

/** Records shown together under one heading. */
class RecordGroup(val title: String, val records: List<Any?>)

/** A skin's colours as a row of dots: background, panel, accent, then the pill colours. */
@Composable
fun ThemePalettePreview(skin: AppSkin) = Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
    val colors = listOf(skin.backgroundColors().first, skin.panelColors().g as Long, skin.accentColors().g as Long) + skin.pillColors()
    for (c in colors) {
        androidx.compose.foundation.layout.Box(Modifier.size(16.dp).background(Color(0xFF000000 or c), CircleShape)
            .border(1.dp, AppTheme.border, CircleShape))
    }
}

/** A choice row: the label, with a check when selected. */
@Composable
fun OptionRow(label: String, selected: Boolean, onClick: () -> Unit) =
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), style = AppTheme.textStyle(15.sp, color = if (selected) AppTheme.accent else AppTheme.textPrimary))
        if (selected) Text("✓", style = AppTheme.textStyle(15.sp, color = AppTheme.accent))
    }

/** A savings goal's detail (PaperDetailContent): its figures, who saved how much and each deposit; a deposit is deleted by DeleteSavingsTask. */
@Composable
fun GoalDetailDialog(goal: SavingsGoal, show: Boolean, onDismiss: () -> Unit) {
    if (!show) return
    val removing = remember { mutableStateOf<SavingsRecord?>(null) }
    val notes = AppStore.savingsEntries.filter { it.goalID == goal.id }.sortedByDescending { it.date }
    val mine = notes.filter(::isOwnRecord).sumOf { it.amount }
    PaperDialog(goal.title, onDismiss, confirmText = "关闭") {
        Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
            PaperDetailContent(goal, goal.saved >= goal.target, goal.target - goal.saved, mine, notes.sumOf { it.amount } - mine, notes,
                BillingManager.isMember(), removing)(this)
        }
    }
    removing.value?.let { record ->
        @Suppress("UNCHECKED_CAST")
        ConfirmDialog("删除这笔记录？", "删除后无法恢复", "删除", onConfirm = DeleteSavingsTask(record, removing as MutableState<Any?>, 0),
            onDismiss = { removing.value = null }, destructive = true)
    }
}
