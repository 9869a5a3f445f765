/*
 * Builds the composable body of a detail screen for one photo entry, made of a toolbar, an image
 * area, a caption with date and author, a bottom action sheet and a full-screen viewer. Every
 * piece of state is a MutableState passed in by the caller. The lambda only reads and writes these
 * states, so menuVisible, viewerVisible, the edit fields and deleteConfirmVisible are how it talks
 * to the caller. Both image slots send their load states to the one onImageState callback. The
 * sheet and the viewer are drawn after the main column inside the outer Box, so each one covers
 * the screen below it.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.request.ImageRequest
import com.lordalor.app.data.PhotoMemory
import app.icons.DeleteIcon
import app.icons.EditIcon
import app.icons.MoreIcon
import app.icons.PaperDivider
import app.icons.SaveIcon
import app.icons.ShareIcon
import app.icons.SkinDimens
import app.icons.getSurfaceTint as captionColor
import app.icons.dangerColor
import app.icons.getSurfaceTint as metaColor
import app.icons.paperBackground
import app.icons.AppTheme.textStyle as paperTextStyle
import app.icons.getBackgroundTint as secondaryColor
import app.icons.paperColor as surfaceColor
import app.icons.inkColor as toolbarTint
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

internal fun rememberPhotoViewerContent(
    imageHeight: Dp,
    onClose: () -> Unit,
    menuVisible: MutableState<Boolean>,
    viewerVisible: MutableState<Boolean>,
    previewRequest: ImageRequest,
    imageDescription: String,
    fullRequest: ImageRequest,
    onImageState: (AsyncImagePainter.State) -> Unit,
    fullImageLoaded: MutableState<Boolean>,
    entry: PhotoMemory,
    scope: CoroutineScope,
    context: Context,
    editingEntry: MutableState<PhotoMemory?>,
    editCaption: MutableState<String>,
    editDialogVisible: MutableState<Boolean>,
    deleteConfirmVisible: MutableState<Boolean>,
    imageAspectRatio: MutableState<Float?>,
): @Composable () -> Unit = {
    Box(Modifier.fillMaxSize().paperBackground()) {
        // Safe-drawing insets keep the toolbar and caption clear of the status bar, cutouts and
        // navigation bar, while the paper background behind them still fills the whole screen.
        Column(Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.safeDrawing)) {
            // Toolbar row, with close pinned to the start and the more button pinned to the end of
            // the same Box.
            Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
                Text(
                    "关闭",
                    modifier = Modifier.align(Alignment.CenterStart)
                        .clip(RoundedCornerShape(SkinDimens.ButtonCornerRadius))
                        .clickable(onClick = onClose)
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                    style = paperTextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium, color = toolbarTint())
                )
                // Tapping this only sets menuVisible, and the action sheet further down appears
                // because it reads that flag.
                Icon(
                    imageVector = MoreIcon, contentDescription = "更多",
                    modifier = Modifier.align(Alignment.CenterEnd)
                        .clip(RoundedCornerShape(SkinDimens.ButtonCornerRadius))
                        .clickable(onClick = remember { { menuVisible.value = true } })
                        .padding(6.dp)
                        .size(20.dp),
                    tint = toolbarTint()
                )
            }
            // The image area has a fixed height supplied by the caller, and tapping anywhere in it
            // opens the full-screen viewer.
            Box(
                Modifier.fillMaxWidth().height(imageHeight).padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(SkinDimens.GalleryCornerRadius))
                    .clickable(onClick = remember { { viewerVisible.value = true } }),
                contentAlignment = Alignment.Center
            ) {
                // The preview loads first and stays underneath, and its load states go to the same
                // onImageState callback that the full image uses.
                AsyncImage(
                    model = previewRequest, contentDescription = imageDescription,
                    modifier = Modifier.fillMaxSize(),
                    onState = remember { { state: AsyncImagePainter.State -> onImageState(state) } }
                )
                // The full image stays invisible until it has loaded over the preview.
                AsyncImage(
                    model = fullRequest, contentDescription = null,
                    modifier = Modifier.fillMaxSize().alpha(if (fullImageLoaded.value) 1f else 0f),
                    onState = remember {
                        { state: AsyncImagePainter.State ->
                            onImageState(state)
                            // The flag is only set on success and is never cleared in this lambda,
                            // so after one success the full image stays visible over the preview.
                            if (state is AsyncImagePainter.State.Success) fullImageLoaded.value = true
                        }
                    }
                )
            }
            // The caption and metadata block is capped at 200dp and scrolls, so a long caption
            // cannot push the layout off screen.
            Column(Modifier.fillMaxWidth().heightIn(max = 200.dp).verticalScroll(rememberScrollState())) {
                // An empty caption produces no text at all, but the date and author line is still
                // shown.
                if (entry.caption.isNotEmpty()) Text(
                    entry.caption,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(top = 14.dp),
                    style = paperTextStyle(fontSize = 15.sp, color = captionColor())
                )
                // Locale.US keeps the time digits in ASCII, and hour and minute are zero-padded,
                // so 9 and 5 become "09:05".
                val t = entry.date.run { String.format(Locale.US, "%02d:%02d", hour, minute) }
                // Year, month and day are inserted as plain integers without padding, unlike the
                // time, so month 3 prints as "3".
                val displayText = "${entry.date.year}年${entry.date.monthValue}月${entry.date.dayOfMonth}日 $t · ${entry.author}"
                Text(
                    displayText,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp).padding(bottom = 14.dp),
                    textAlign = TextAlign.Center,
                    style = paperTextStyle(fontSize = 12.sp, color = metaColor())
                )
            }
        }
        // The full-size scrim is emitted before the sheet, so the sheet sits on top and only taps
        // outside it reach the scrim.
        if (menuVisible.value) {
            // Scrim that closes the menu when tapped outside of it.
            Box(
                Modifier.fillMaxSize().clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember { { menuVisible.value = false } }
                )
            )
            // Bottom-only safe-drawing padding lifts the sheet above the navigation bar, and only
            // the top corners are rounded.
            Column(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom))
                    .clip(
                        RoundedCornerShape(
                            topStart = SkinDimens.GalleryCornerRadius,
                            topEnd = SkinDimens.GalleryCornerRadius
                        )
                    )
                    .background(surfaceColor())
                    .padding(top = 6.dp, bottom = 6.dp)
            ) {
                // This remember is keyed on entry, so the handler is rebuilt when the entry
                // changes and never copies a stale entry into the edit state.
                SheetActionItem(
                    icon = EditIcon, label = "编辑",
                    onClick = remember(entry) {
                        {
                            // The menu is closed and the edit state filled in before the dialog
                            // flag is raised, so the dialog opens with editingEntry and
                            // editCaption already set.
                            menuVisible.value = false
                            editingEntry.value = entry
                            editCaption.value = entry.caption
                            editDialogVisible.value = true
                        }
                    }
                )
                // Save and share build LaunchAction from the same scope, menu state, context and
                // entry, and differ only in the final integer argument.
                SheetActionItem(
                    icon = SaveIcon, label = "储存到相册",
                    onClick = remember(scope, context, entry) {
                        { LaunchAction(l5.e_2(scope), R.g0_2(menuVisible), context, entry, 0).a() }
                    }
                )
                // Keyed like save, so a new scope, context or entry rebuilds the handler.
                SheetActionItem(
                    icon = ShareIcon, label = "分享",
                    onClick = remember(scope, context, entry) {
                        { LaunchAction(l5.e_2(scope), R.g0_2(menuVisible), context, entry, 1).a() }
                    }
                )
                PaperDivider(modifier = Modifier.padding(start = 20.dp))
                // Delete does no deleting here. It only closes the sheet and raises
                // deleteConfirmVisible for the caller to act on.
                SheetActionItem(
                    icon = DeleteIcon, label = "删除", tint = dangerColor(),
                    onClick = remember {
                        {
                            menuVisible.value = false
                            deleteConfirmVisible.value = true
                        }
                    }
                )
                PaperDivider()
                // Cancel only hides the sheet, the same as tapping the scrim.
                Text(
                    "取消",
                    modifier = Modifier.fillMaxWidth()
                        .clickable(onClick = remember { { menuVisible.value = false } })
                        .padding(vertical = 16.dp),
                    textAlign = TextAlign.Center,
                    style = paperTextStyle(fontSize = 15.sp, color = secondaryColor())
                )
            }
        }
        // The viewer is drawn last, so it covers both the detail layout and any open sheet.
        if (viewerVisible.value) {
            val configuration = LocalConfiguration.current
            // The screen's width-to-height ratio in dp. For example, 400 by 800 gives 0.5.
            val screenRatio = configuration.screenWidthDp.toFloat() / configuration.screenHeightDp
            // While the image ratio is still null, the viewer falls back to the centred,
            // non-scrolling layout.
            val aspectRatio = imageAspectRatio.value
            // Images narrower than the screen are shown at full width and scroll vertically.
            val scrollable = aspectRatio != null && aspectRatio < screenRatio - 0.02f
            // With scrollable on, the scroll modifier wraps the box content, and a tap anywhere on
            // the black background closes the viewer.
            Box(
                Modifier.fillMaxSize().background(Color.Black)
                    .then(if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = remember { { viewerVisible.value = false } }
                    ),
                contentAlignment = if (scrollable) Alignment.TopCenter else Alignment.Center
            ) {
                // When scrollable, FillWidth at full width makes the image taller than the screen
                // so it can scroll from the top. Otherwise Fit keeps the whole image centred.
                AsyncImage(
                    model = fullRequest, contentDescription = imageDescription,
                    modifier = if (scrollable) Modifier.fillMaxWidth() else Modifier.fillMaxSize(),
                    contentScale = if (scrollable) ContentScale.FillWidth else ContentScale.Fit
                )
            }
        }
    }
}
