package app.ui

import androidx.lifecycle.LifecycleObserver
import com.lordalor.app.data.ApiException
import com.lordalor.app.data.Couple
import kotlinx.coroutines.DisposableHandle

// Names that MultiLambda's kinds read and no file declared.

/** What kind 0 releases when its effect leaves. */
typealias EffectHandle = DisposableHandle

/** The observer kind 3 adds to a screen's lifecycle and removes when the screen leaves. */
class ScreenLifecycleObserver : LifecycleObserver

/** An emoji that kinds 5 and 6 describe as 「表情：label」. */
class EmojiOption(@JvmField val label: String)
typealias EmojiChoice = EmojiOption

/** Kind 10's done callback: whether the avatar upload gave a URL. */
typealias ProfileEditDialogParams = (Boolean) -> Unit

/** The text kind 12 shows for a failed upload. */
val ApiException.displayMessage: String? get() = message

/** Kind 10 keeps the uploaded avatar's URL under the name token. */
fun Couple.copy(token: String?): Couple = copy(myAvatarURL = token)
