/*
 * Maps an integer id to one value or side effect on each call. Ids 8 to 22, 26 to 28 and any
 * unlisted id build a new Compose state holder with its starting value. Id 0 builds and registers
 * a WeChat API object, and ids 23 to 25 change shared state or start a job and return Unit.
 * Nothing is cached, so two calls with the same id give two separate holders.
 */
package app.billing.purchase

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import app.ui.AiMsgDtoSerializer
import app.ui.CampaignEventSerializer
import app.ui.CampaignProgressSerializer
import app.ui.CampaignTaskSerializer
import app.ui.CleanupCoroutine
import app.ui.DetailMode
import app.ui.SnapshotEntrySerializer
import app.ui.StateDefaults
import app.ui.Tab
import app.ui.aiTopics as starterTopics
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.lordalor.app.data.AppStore
import kotlinx.coroutines.launch
import r5.F_2
import r5.c_2
import r5.p0_2
import app.AppContextHolder
import java.time.LocalDate
import java.time.LocalTime

/** Shared factory whose result depends on [id]. */
class AppStateFactory(val id: Int) : () -> Any? {
    /**
     * Any id not listed here, including negative ones, gets a fresh long state that starts at 0.
     */
    override fun invoke(): Any? = when (id) {
        0 -> {
            val context = AppContextHolder.app
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
            // Registration uses the same app id string that createWXAPI was given, and the
            // registered API object is what the call returns.
            api.registerApp("YOUR_WECHAT_APP_ID")
            api
        }
        1 -> {
            // The value is only read and not returned, so the caller gets Unit.
            starterTopics
            Unit
        }
        2 -> c_2(AiMsgDtoSerializer, 0)
        3 -> Unit
        4 -> c_2(CampaignEventSerializer, 0)
        5 -> c_2(CampaignTaskSerializer, 0)
        6 -> F_2(p0_2, SnapshotEntrySerializer, 1)
        7 -> c_2(CampaignProgressSerializer, 0)
        8 -> mutableStateOf(null)
        9 -> mutableStateOf("")
        // Today's local date is kept as an epoch-day count so it fits a long state, and
        // LocalDate.ofEpochDay turns it back into a date.
        10 -> mutableLongStateOf(LocalDate.now().toEpochDay())
        // Hour in the 0 to 23 range, taken from the system default time zone.
        11 -> mutableIntStateOf(LocalTime.now().hour)
        12 -> mutableIntStateOf(LocalTime.now().minute)
        13 -> mutableStateOf(null)
        14 -> mutableStateOf("")
        15 -> mutableStateOf("")
        16 -> mutableIntStateOf(0)
        17 -> mutableStateOf(false)
        18 -> mutableStateOf(null)
        19 -> mutableStateOf("全部")
        20 -> mutableStateOf(null)
        21 -> mutableStateOf(false)
        22 -> mutableStateOf(Tab.HOME)
        23 -> {
            // Clears the shared surprise state as a side effect, and the caller gets Unit.
            AppStore.surpriseState.value = null
            Unit
        }
        24 -> {
            StateDefaults.defaultState.value = DetailMode.WHISPER
            Unit
        }
        25 -> {
            // Starts CleanupCoroutine(2) in AppStore's scope and returns at once, without waiting
            // for it.
            AppStore.scope.launch(block = CleanupCoroutine(2))
            Unit
        }
        26 -> mutableStateOf("")
        27 -> mutableStateOf("")
        28 -> mutableStateOf("")
        else -> mutableLongStateOf(0L)
    }
}
