/*
 * Lays out a full-screen photo editor: a top bar with close and done, a preview drawn by
 * EditCanvas, and a tab row whose selected EditTab decides which tool row appears below it. All
 * editing state comes in as hoisted MutableState values or snapshot lists owned by the caller, so
 * this function only reads and writes them and recomposes when they change. The tools write
 * straight into that state: crop ratio, rotation, the shared colour and stroke width, and the
 * strokes and texts lists that the undo buttons pop from. Pressing done passes the source bitmap
 * and every edit to applyEdits, with isGenerating gating the button and the progress overlay.
 * Adding text goes through an AlertDialog driven by showTextDialog and textInput.
 */
package app.ui

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme.accent as Accent
import app.icons.CloseIcon
import app.icons.AppTheme.textPrimary as TextPrimary
import kotlinx.coroutines.CoroutineScope
import app.ui.EditorChip as ToolButton

/**
 * Holds no state of its own apart from a remembered FocusRequester, so a caller can rebuild this
 * screen and keep every edit, because the lists and states outlive this composable.
 */
@Composable
fun ImageEditContent(
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    sourceBitmap: Bitmap,
    onResult: (ByteArray) -> Unit,
    isGenerating: MutableState<Boolean>,
    strokes: SnapshotStateList<StrokePath>,
    texts: SnapshotStateList<TextLabel>,
    rotation: MutableIntState,
    cropRatio: MutableState<CropRatio>,
    aspectRatio: Float,
    panOffset: MutableState<IntSize>,
    previewBitmap: Bitmap,
    currentPoints: MutableState<List<Offset>>,
    selectedColor: MutableState<Color>,
    strokeWidth: MutableFloatState,
    currentTab: MutableState<EditTab>,
    textInput: MutableState<String>,
    showTextDialog: MutableState<Boolean>,
) {
    // System back goes through the same onDismiss as the close button, so both exits act alike;
    // the handler stays enabled even while isGenerating is true.
    BackHandler(onBack = onDismiss)

    // The display-cutout and status-bar insets are applied here, and the navigation-bar inset is
    // applied on the tool column at the bottom, so only the outer edges are padded.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF101014))
            .windowInsetsPadding(WindowInsets.displayCutout)
            .statusBarsPadding()
    ) {
        // Top bar: close, title, done
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 40dp circular hit area around a 20dp icon gives a touch target larger than the
            // glyph.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = CloseIcon,
                    contentDescription = "关闭",
                    modifier = Modifier.size(20.dp),
                    tint = TextPrimary
                )
            }
            // The title's weight of 1f takes all leftover width, pushing close to the left edge
            // and done to the right.
            Text(
                "编辑照片",
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                style = TextStyle(color = TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            )
            // While isGenerating is true the label switches to a generating message, its text
            // fades to half alpha and the click is disabled, so applyEdits cannot be started a
            // second time before the first run finishes.
            Text(
                if (isGenerating.value) "生成中…" else "完成",
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(enabled = !isGenerating.value) {
                        // Passes the full-resolution sourceBitmap rather than previewBitmap, with
                        // both edit lists, rotation and crop ratio; isGenerating and onResult are
                        // handed over so applyEdits, not this screen, decides when generation ends
                        // and what bytes come back.
                        applyEdits(scope, isGenerating, onResult, sourceBitmap, strokes, texts, rotation, cropRatio)
                    }
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                style = TextStyle(
                    color = if (isGenerating.value) TextPrimary.copy(alpha = 0.5f) else TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            )
        }

        // Preview area
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.48f)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The canvas takes 48% of the height left after the top bar, minus horizontal padding,
            // and shares strokes, texts, currentPoints, colour, width and tab with the tools
            // below, so an edit made in either place shows in the other.
            EditCanvas(
                aspectRatio,
                panOffset,
                previewBitmap,
                texts,
                strokes,
                currentPoints,
                selectedColor,
                strokeWidth,
                currentTab
            )
        }

        // Tab selector and the selected tab's tools
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // SpaceAround spreads however many EditTab entries exist evenly, so adding a tab needs
            // no layout change.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                // Tab switches go through onTabSelected, which is given currentPoints as well as
                // the tab state instead of only having currentTab set directly.
                EditTab.entries.forEach { tab ->
                    Text(
                        tab.label,
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .clickable { onTabSelected(currentPoints, tab, currentTab) }
                            .padding(horizontal = 14.dp, vertical = 8.dp),
                        style = TextStyle(
                            color = if (currentTab.value == tab) TextPrimary else TextPrimary.copy(alpha = 0.5f),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            }

            // Only the selected tab's tool rows are composed; the other rows leave composition,
            // but their state is hoisted, so nothing they set is lost.
            when (currentTab.value) {
                // The crop row scrolls sideways because the ratio chips plus rotate and undo can
                // be wider than the screen.
                EditTab.CROP -> {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The chip equal to cropRatio.value gets the accent fill and dark text;
                        // every other chip gets a faint white fill with accent text.
                        CropRatio.entries.forEach { ratio ->
                            Text(
                                ratio.label,
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .background(
                                        if (cropRatio.value == ratio) Accent else Color.White.copy(alpha = 0.12f)
                                    )
                                    .clickable { cropRatio.value = ratio }
                                    .padding(horizontal = 10.dp, vertical = 6.dp),
                                style = TextStyle(
                                    color = if (cropRatio.value == ratio) Color(0xFF101014) else Accent,
                                    fontSize = 12.sp
                                )
                            )
                        }
                        // Adds a small gap between the last ratio chip and the rotate button, on
                        // top of the row's 8dp spacing.
                        Spacer(Modifier.width(4.dp))
                        // Rotation always stays in the range 0 to 270 in steps of 90: 270 plus 90
                        // gives 360, and 360 % 360 wraps it back to 0.
                        ToolButton("旋转 90°") { rotation.intValue = (rotation.intValue + 90) % 360 }
                        // Unlike the draw and text tabs, this undo hands both lists to
                        // undoLastEdit, so it is not limited to one kind of edit.
                        ToolButton("撤销") { undoLastEdit(strokes, texts) }
                    }
                }

                // Draw and text share one selectedColor, so a colour picked in one tab is already
                // chosen when the other opens.
                EditTab.DRAW -> {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The selected swatch is found by Color equality with selectedColor.value
                        // and gets an accent ring; the rest get a transparent border of the same
                        // 2dp width, so swatches keep the same size whether selected or not.
                        PaletteColors.forEach { color ->
                            Box(
                                Modifier
                                    .size(28.dp)
                                    .clip(CircleShape)
                                    .background(color)
                                    .border(
                                        2.dp,
                                        if (selectedColor.value == color) Accent else Color.Transparent,
                                        CircleShape
                                    )
                                    .clickable { selectedColor.value = color }
                            )
                        }
                    }
                    // A width chip lights up only when strokeWidth holds exactly the same float
                    // literal, so a width set from anywhere else highlights no chip.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Stroke widths relative to the image size
                        listOf(0.006f, 0.012f, 0.02f).forEachIndexed { index, width ->
                            Text(
                                "笔 ${index + 1}",
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .background(
                                        if (strokeWidth.floatValue == width) Accent else Color.White.copy(alpha = 0.12f)
                                    )
                                    .clickable { strokeWidth.floatValue = width }
                                    .padding(horizontal = 10.dp, vertical = 6.dp),
                                style = TextStyle(
                                    color = if (strokeWidth.floatValue == width) Color(0xFF101014) else Accent,
                                    fontSize = 12.sp
                                )
                            )
                        }
                        // The weighted spacer pushes undo to the far right of the row.
                        Spacer(Modifier.weight(1f))
                        // Removes the newest stroke only; on an empty list removeLastOrNull does
                        // nothing and returns null instead of throwing.
                        ToolButton("撤销") { strokes.removeLastOrNull() }
                    }
                }

                // Repeats the draw tab's palette, writing into the same selectedColor that the
                // confirm button is given when it adds a label.
                EditTab.TEXT -> {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        PaletteColors.forEach { color ->
                            Box(
                                Modifier
                                    .size(28.dp)
                                    .clip(CircleShape)
                                    .background(color)
                                    .border(
                                        2.dp,
                                        if (selectedColor.value == color) Accent else Color.Transparent,
                                        CircleShape
                                    )
                                    .clickable { selectedColor.value = color }
                            )
                        }
                    }
                    // Undo here touches only texts, so strokes are kept.
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Clears textInput before opening the dialog so the field never starts
                        // with the previous line.
                        ToolButton("加一句字") {
                            textInput.value = ""
                            showTextDialog.value = true
                        }
                        // Removes the newest label only; nothing happens when the list is empty.
                        ToolButton("撤销") { texts.removeLastOrNull() }
                    }
                }
            }
        }
    }

    // Blocking overlay while the result is being generated
    if (isGenerating.value) {
        // Shown only while isGenerating is true; a 35% black scrim with an accent spinner covers
        // the whole screen.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.35f)),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = Accent)
        }
    }

    // Dismissing by tapping outside or pressing back only sets showTextDialog to false, so texts
    // and textInput are left as they are.
    if (showTextDialog.value) {
        // Remembered inside the if block, so a new requester is made each time the dialog opens
        // and dropped when it closes.
        val focusRequester = remember { FocusRequester() }
        // The confirm button gets texts, textInput, selectedColor and showTextDialog, while the
        // dismiss button gets only showTextDialog.
        AlertDialog(
            onDismissRequest = { showTextDialog.value = false },
            confirmButton = { AddTextConfirmButton(texts, textInput, selectedColor, showTextDialog) },
            dismissButton = { AddTextDismissButton(showTextDialog) },
            title = { AddTextDialogTitle() },
            text = {
                AddTextField(focusRequester, textInput)
                // Keyed on Unit, this runs once each time the field enters the dialog's
                // composition, giving the text field focus without a tap.
                LaunchedEffect(Unit) { focusRequester.requestFocus() }
            }
        )
    }
}
