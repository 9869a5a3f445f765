/*
 * Draws the pairing page and drives its actions. Remembered MutableStates hold the page's own UI
 * flags. The couple and partner ids come from CategoryRefresher's state, so the page recomposes
 * when they change. With a partner it shows the relationship and a leave button. Otherwise it
 * shows the own-code section and the input for TA's code, whose taps launch coroutines on the
 * composition's scope that share the loading and message states. The invite and leave dialogs
 * appear only while their flags are true.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.PaperDialog
import app.icons.SecondaryButton
import app.icons.paperSurface
import app.icons.textStyle
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.CategoryRefresher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The 配对 page of 我的 (under NavTabPage's bar). Until paired: my code (PairingCodeSection: create the couple,
 * copy, invite, rotate) and TA's code to join (BindCodeInput, prefilled from a zhaomu://join link). Once paired:
 * leaving.
 */
@Composable
internal fun PairingPage() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // One loading flag is shared by generating, rotating and binding, so while any of them runs,
    // the buttons of all three are disabled.
    val loading = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    val input = remember { R.g0_2(mutableStateOf("")) }
    val rotated = remember { mutableStateOf(false) }
    val inviting = remember { mutableStateOf(false) }
    val link = remember { mutableStateOf<String?>(null) }
    val linkLoading = remember { mutableStateOf(false) }
    val leaving = remember { mutableStateOf(false) }
    // A zhaomu://join link's code (now, or while the page is open) fills TA's code once
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(AppStore.pendingInviteCode.value, block = (LoadPendingValueCoroutine(input, null) as Any) as suspend CoroutineScope.() -> Unit)
    // Keyed on the invite flag, so the loader restarts each time the dialog opens or closes; it is
    // handed the link, its loading flag and the message states.
    LaunchedEffect(inviting.value) { InviteLinkLoader(inviting, link, linkLoading, message).load() }
    val couple = CategoryRefresher.coupleIdState.value
    val partner = CategoryRefresher.partnerIdState.value
    // Without a couple the code is empty, which makes PairingCodeSection show its generate button
    // instead of a code.
    val code = if (couple != null) AppStore.pairingCodeState.value else ""
    // The lambda captures the code of this composition; the copy button and the invite dialog both
    // use it.
    val copy = { copyToClipboard(context, "配对码", code) }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Only a partner id switches to the paired view: a couple without a partner still shows
        // the code section and the bind input.
        if (partner != null) {
            Column(Modifier.fillMaxWidth().paperSurface().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(AppStore.describeRelationship(), style = textStyle(16.sp, FontWeight.Bold, AppTheme.textPrimary))
                SecondaryButton("解除配对", { leaving.value = true })
            }
        } else {
            PairingCodeSection(code, loading.value, message.value.orEmpty(), true,
                { scope.launch { pairCodeJob(loading, message) } },
                { scope.launch { RegenerateCodeCoroutine(loading, message, mutableStateOf(null), rotated).run() } },
                copy, { inviting.value = true })
            // Binding is enabled only for a non-blank input; BindCodeInput also disables it while
            // loading.
            BindCodeInput(input.value, { input.value = it }, loading.value, input.value.isNotBlank()) {
                scope.launch { bindCodeCoroutine(loading, message, input) }
            }
        }
    }
    if (inviting.value) {
        InviteDialog(code, link.value, linkLoading.value, copy, {
            @Suppress("UNCHECKED_CAST")
            ShareActionTask(context, link as MutableState<Any?>, 3)()
            // The dialog closes right after the share call returns.
            inviting.value = false
        }) { inviting.value = false }
    }
    if (leaving.value) {
        // DialogContentLambda kind 2: the warning, the export, "clear this phone too", and the typed 「解除绑定」.
        val clearLocal = remember { R.g0_2<Any?>(mutableStateOf(false)) }
        val exportFailed = remember { R.g0_2<Any?>(mutableStateOf(false)) }
        val typed = remember { R.g0_2<Any?>(mutableStateOf("")) }
        // Confirm stays disabled until the typed text equals 解除绑定 exactly, so 解除 or 解除绑定 with a
        // trailing space keeps it off. On confirm, the flag is cleared before the launch, so the
        // dialog closes at once instead of waiting for leaveCouple.
        PaperDialog(title = "解除配对", onDismiss = { leaving.value = false }, confirmText = "解绑", destructive = true,
            confirmEnabled = typed.value == "解除绑定", onConfirm = {
                leaving.value = false
                scope.launch {
                    // Local data is reset and the signed-in user is synced only when leaveCouple
                    // returns true; otherwise nothing further happens.
                    if (CategoryRefresher.leaveCouple()) {
                        if (clearLocal.value == true) AppStore.resetAll()
                        // With no signed-in uid the sync is skipped.
                        AuthSessionManager.uid.value?.let { syncCall(it) }
                    }
                }
            }) {
            Column { DialogContentLambda(2, clearLocal, exportFailed, typed, context)(z.t_2.a, R.q_2.wrap(currentComposer), 0) }
        }
    }
}

/** PairCodeJob's follow-up: loads the new couple for the signed-in user. */
class SyncCall(private val userId: String, @Suppress("UNUSED_PARAMETER") unused: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * The given scope is ignored; invoking just runs syncCall for the stored user id.
     */
    override suspend fun invoke(scope: CoroutineScope) = syncCall(userId)
}

/** BindCodeCoroutine's follow-up after joining: loads the joined couple. */
internal suspend fun fetchAfterBind(userId: String) = syncCall(userId)
