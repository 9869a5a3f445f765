/*
 * A single function object serves several unrelated UI callbacks, chosen by kind. The four fields
 * carry different meanings per kind and are cast inside invoke. The secondary constructors fix
 * kind 1, 2, 3 or 5 and reorder their arguments into the fields. Kinds 0 and 4 and the fallback
 * branch are reachable only through the primary constructor. Kind 0 returns a
 * DisposableEffectResult; all other kinds return Unit.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import com.lordalor.app.data.Interaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callers must pass field types that match the kind, since the casts in invoke throw
 * ClassCastException otherwise.
 */
class CallbackAction(
    val first: Any?,
    val second: Any?,
    val third: MutableState<Any?>,
    val fourth: State<Any?>,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Builds the tab-click callback (kind 1).
     */
    constructor(third: MutableState<Any?>, fourth: MutableState<Any?>, first: MutableState<Any?>, second: MutableState<Any?>) :
        this(first, second, third, fourth, 1)

    /**
     * Builds the cropped-bitmap callback (kind 3); first is the l5.e_2 used as a coroutine scope.
     */
    constructor(third: MutableState<Any?>, first: l5.e_2, fourth: MutableState<Any?>, second: MutableState<Any?>) :
        this(first, second, third, fourth, 3)

    /**
     * Builds the incoming-interaction callback (kind 5).
     */
    constructor(second: android.content.Context, third: MutableState<Any?>, fourth: MutableState<Any?>, first: R.d0_2) :
        this(first, second, third, fourth, 5)

    /**
     * Builds the image-uri callback (kind 2).
     */
    constructor(second: android.content.Context, first: l5.e_2, third: MutableState<Any?>, fourth: MutableState<Any?>) :
        this(first, second, third, fourth, 2)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Adds a LifecycleStateObserver to the owner's lifecycle and returns a disposal
                // that removes the same observer, so the observer lives exactly as long as the
                // effect.
                val owner = first as LifecycleOwner
                val ctx = second as android.content.Context
                val observedState = fourth as MutableState<Any?>

                val observer = LifecycleStateObserver(ctx, third, observedState, 0)
                owner.lifecycle.addObserver(observer)
                return object : DisposableEffectResult {
                    override fun dispose() {
                        owner.lifecycle.removeObserver(observer)
                    }
                }
            }
            1 -> {
                val selectedValue = third

                val selectedTab = fourth as MutableState<Any?>

                val chestState = first as MutableState<Any?>

                val selectedPriority = second as MutableState<Boolean>
                // The click is stored, and state owned by other tabs is cleared. For example,
                // clicking CHAT nulls the MORE and MINE states but leaves chat visibility alone.
                // Clicking MORE nulls chestState and hides chat.
                val clicked = p1 as MainTab
                selectedValue.value = clicked
                if (clicked != MainTab.MORE) selectedTab.value = null
                if (clicked != MainTab.MINE) chestState.value = null
                if (clicked != MainTab.CHAT) MainScreenKt.setChatVisible(selectedPriority, false)
                return Unit
            }
            2 -> {
                val state = first as l5.e_2
                val ctx = second as android.content.Context
                val loading = fourth as MutableState<Any?>
                val uri = p1 as android.net.Uri?
                if (uri != null) {
                    val selectedImage = third

                    selectedImage.value = null
                    state.launch(block = ImportImageTask(ctx, uri, loading, selectedImage, null))
                }
                return Unit
            }
            3 -> {
                val selectedImage = third

                val scope = first as l5.e_2
                val loading = fourth as MutableState<Any?>

                val result = second as MutableState<Any?>
                val bitmap = p1 as android.graphics.Bitmap
                // The selection and the previous result are cleared and loading is raised before
                // the crop task starts, so the UI never shows a stale result while the task runs.
                selectedImage.value = null
                loading.value = true
                result.value = null
                scope.launch(block = CroppedImageTask(bitmap, loading, result, null))
                return Unit
            }
            4 -> {
                val selectedImage = first as android.graphics.Bitmap
                val scope = second as CoroutineScope
                val result = fourth as MutableState<Any?>

                val bytes = p1 as ByteArray
                // The bitmap held in first is recycled here, so it must not be drawn afterward.
                // The bytes are stored in result before the background task starts.
                selectedImage.recycle()
                third.value = null
                result.value = bytes

                scope.launch(block = ImageBytesTask(bytes, null))
                return Unit
            }
            5 -> {
                val ctx = second as android.content.Context

                val listState = fourth as MutableState<Any?>

                val index = first as R.d0_2

                val interaction = p1 as Interaction
                // Only interactions whose sender is not the literal "我" are stored and trigger
                // notifyIncoming. Every interaction is still passed to selectNote by its id.
                if (interaction.sender != "我") {
                    third.value = interaction
                    AlertsKt.notifyIncoming(ctx)
                }
                NoteListKt.selectNote(listState, index, interaction.id)
                return Unit
            }
            else -> {
                val mood = first as A.H_2
                val state = second as CoroutineScope

                val editText = third
                val sending = fourth
                val text = d5.k_2.d1(200, p1 as String)
                editText.value = text
                // A scroll is launched only for non-empty text while not sending. The target is
                // mood.h().m minus 1, clamped at 0: m=0 gives 0, and m=5 gives 4.
                if (text.length > 0 && !(sending.value as Boolean)) {
                    val id = mood.h().m - 1
                    val remaining = if (id < 0) 0 else id
                    state.launch(block = ScrollToItemTask(mood, remaining, null))
                }
                return Unit
            }
        }
    }
}
