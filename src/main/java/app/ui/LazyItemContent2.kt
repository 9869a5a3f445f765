/*
 * Item content for a lazy message list. For each index it reads the message and checks whether the
 * neighbouring messages share its sender. It then wraps a LockScreenContent, built from those
 * flags and all captured settings and callbacks, in AnimatedEnter. It can skip its body under
 * Compose's change flags.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.lordalor.app.data.Interaction as ChatMessage
import com.lordalor.app.ui.app.icons.AnimatedEnter

internal class LazyItemContent2(
    private val items: List<ChatMessage>,
    private val neighborItems: List<ChatMessage>,
    private val variants: Boolean,
    private val pointerList: Map<*, *>,
    private val fxEnabled: Map<*, *>,
    private val users: Set<*>,
    private val backgrounds: String,
    private val bubbleStyles: String,
    private val swatches: Int,
    private val root: String,
    private val thumbnailMode: Boolean,
    private val avatarUrl: List<*>,
    private val imageUrl: Set<*>,
    private val imagePickerLauncher: MessageListState,
    private val onStartSession: (Any?) -> Unit,
    private val onStartInvite: (Any?) -> Unit,
    private val onDismiss: (Any?) -> Unit,
    private val onAvatarSelected: (Any?) -> Unit,
    private val importActions: (Any?, Any?) -> Unit,
    private val onImageSelected: (Any?) -> Unit,
    private val onImagePicked: () -> Unit,
    private val onCancelUpload: (Any?) -> Unit,
    private val selectionMode: Boolean,
    private val onAccept: MessageActions,
    private val onDelete: MessageMenuState
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(arg0: LazyItemScope, arg1: Int, arg2: Composer, arg3: Int) {
        val itemIndex = arg1
        val composer = arg2
        var dirty = arg3
        // When the caller passes no known state for the scope, composer.changed decides it: 4 if
        // changed, 2 if same. The index uses 32 and 16 in the same way.
        if ((arg3 and 6) == 0) {
            dirty = (if (composer.changed(arg0)) 4 else 2) or arg3
        }
        if ((arg3 and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(itemIndex)) 32 else 16)
        }
        // Skipping needs bits 2, 16 and 128 set and bit 1 clear in dirty. For example, arg3 = 128
        // with neither value changed gives 128 | 2 | 16 = 146, which skips when the composer
        // allows it.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val item = items[itemIndex]
        composer.startReplaceGroup(-1180220870)
        // Neighbouring messages from the same sender are grouped together
        val prevItem: ChatMessage? = neighborItems.getOrNull(itemIndex - 1)
        // For index 0, getOrNull(-1) is null, so same is true only when the item's senderId is
        // itself null. The same holds for nextSame past the end of neighborItems.
        val same = prevItem?.senderId == item.senderId
        val nextItem: ChatMessage? = neighborItems.getOrNull(itemIndex + 1)
        val nextSame = nextItem?.senderId == item.senderId
        val bubble = Z.f_2.b(
            1601406842,
            LockScreenContent(
                item, pointerList, fxEnabled, users, backgrounds, bubbleStyles, swatches, root, thumbnailMode,
                avatarUrl, imageUrl, imagePickerLauncher, same, nextSame, onStartSession, onStartInvite, onDismiss,
                onAvatarSelected, importActions, onImageSelected, onImagePicked, onCancelUpload, selectionMode,
                onAccept, onDelete
            ),
            composer
        )
        AnimatedEnter(variants, 90, bubble, composer, 432, 0)
        composer.endReplaceGroup()
    }
}
