/*
 * Renders a full-screen share sheet whose state lives entirely in MutableState holders supplied by
 * the caller. The composable itself writes only styleState and sizeState, through the chips; every
 * other action passes the relevant holders to top-level helpers such as shareCurrentCard,
 * shareCardGroup and shareCardLink. Because each holder's value is read during composition, any
 * change those helpers make redraws the affected labels, previews and enabled flags. Only the
 * style and size lists and the share label can be changed directly, while bitmaps, progress,
 * status and link arrive through the holders. When showPreview is false, everything below the
 * header is replaced by a placeholder wired to onRetry.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import app.icons.PaperButton
import app.icons.AppTheme.accent as Accent
import app.icons.AppTheme.inkMuted as InkMuted
import app.icons.AppTheme.inkSoft as InkSoft
import app.icons.PaperIcons
import app.icons.SkinDimens as Radii
import app.icons.SecondaryButton
import app.icons.paperBackground
import app.icons.paperSurface
import app.icons.AppTheme.textStyle as paperTextStyle
import app.ui.SerializerFactory as ShareStatus

/**
 * 分享弹层主体:卡片样式/尺寸选择、单张分享、长图与整组图、存相册和链接分享。
 */
internal class ShareCardContent(
  private val onDismiss: () -> Unit,
  private val showPreview: Boolean,
  private val onRetry: () -> Unit,
  private val scope: CoroutineScope,
  private val context: Context,
  private val styleState: MutableState<CardKind>,
  private val sizeState: MutableState<CardFormat>,
  private val bitmapState: MutableState<Bitmap?>,
  private val loadingState: MutableState<Boolean>,
  private val mode: CardPeriod,
  private val generatingState: MutableState<Boolean>,
  private val longBitmapState: MutableState<Bitmap?>,
  private val progressState: MutableIntState,
  private val groupBitmapsState: MutableState<List<Bitmap>>,
  private val shareStatusState: MutableState<ShareStatus?>,
  private val linkState: MutableState<String?>,
  private val copiedState: MutableState<Boolean>,
) {
  /**
   * Declared as operator invoke so a caller can render an instance by calling it like a composable
   * function. All reads of state values below happen here, so they subscribe this composition to
   * those holders.
   */
  @Composable
  operator fun invoke() {
    // System back is routed to the same onDismiss as the header close button, so both exits behave
    // identically while the sheet is composed.
    BackHandler(onBack = onDismiss)
    // Safe-drawing insets keep the header clear of status and navigation bars and display cutouts.
    Column(
      modifier = Modifier.fillMaxSize().paperBackground().windowInsetsPadding(WindowInsets.safeDrawing)
    ) {
      SheetHeader(
        title = "分享我们的爱",
        onClose = onDismiss,
      )
      // imePadding is applied before verticalScroll, so the keyboard shrinks the scroll viewport.
      // The later padding sits inside the scrolled content.
      Column(
        modifier = Modifier.fillMaxWidth().imePadding().verticalScroll(rememberScrollState())
          .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
      ) {
        if (showPreview) {
          // Joins the two selections, e.g. labels "A" and "B" give "A · B". The same text doubles
          // as the preview image's content description.
          val cardLabel = styleState.value.label + " · " + sizeState.value.label
          Text(
            text = cardLabel,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = paperTextStyle(12.sp, FontWeight.Medium, InkSoft)
          )
          // The fixed 360dp height keeps the controls below from jumping while no bitmap is shown.
          Box(
            modifier = Modifier.fillMaxWidth().height(360.dp),
            contentAlignment = Alignment.Center
          ) {
            val currentBitmap = bitmapState.value
            // An existing bitmap is hidden while loading is true, so a card for a previous
            // selection is not displayed during regeneration.
            if (currentBitmap != null && loadingState.value.not()) {
              Image(
                bitmap = currentBitmap.asImageBitmap(),
                contentDescription = cardLabel,
                modifier = Modifier.fillMaxWidth()
              )
            }
          }
          Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One chip per CardKind entry, each weighted 1f for equal widths. Tapping writes
            // styleState, which recomposes the label, the share button text and whether the link
            // button appears.
            for (s in CardKind.entries) {
              val selected = styleState.value == s
              StyleChip(
                label = s.label,
                selected = selected,
                onClick = { styleState.value = s },
                modifier = Modifier.weight(1f)
              )
            }
          }
          Row(
            modifier = Modifier.fillMaxWidth().paperSurface(Radii.segment).padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
          ) {
            // Same pattern as the style chips, writing sizeState instead.
            for (sz in CardFormat.entries) {
              val selected = sizeState.value == sz
              FormatChip(
                label = sz.label,
                selected = selected,
                onClick = { sizeState.value = sz },
                modifier = Modifier.weight(1f)
              )
            }
          }
          Text(
            text = sizeState.value.description,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = paperTextStyle(10.sp, color = InkMuted)
          )
          // Same condition that shows the preview image, so sharing is offered only when the
          // visible card exists. The save button repeats it.
          val sharePngEnabled = bitmapState.value != null && loadingState.value.not()
          PaperButton(
            text = "分享这张" + styleState.value.label,
            onClick = { shareCurrentCard(scope, context, bitmapState, styleState, sizeState) },
            modifier = Modifier.fillMaxWidth(),
            enabled = sharePngEnabled,
            icon = PaperIcons.Share
          )
          Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Both the long-image and group buttons read this single flag, so while either job
            // runs both are disabled and both show a generating label.
            val isGen = generatingState.value
            // Branch order matters: generating takes precedence over an existing result, which
            // takes precedence over the idle text.
            val longLabel = when {
              isGen -> "生成中…"
              longBitmapState.value != null -> "分享长图"
              else -> "长图"
            }
            SecondaryButton(
              text = longLabel,
              onClick = { shareLongImage(scope, context, generatingState, longBitmapState) },
              modifier = Modifier.weight(1f),
              enabled = !isGen,
              icon = PaperIcons.LongImage
            )
            val groupLabel = when {
              // Progress is shown against the number of CardKind entries, e.g. with four entries
              // and progressState at 2 the label reads "生成中 2/4".
              isGen -> "生成中 ${progressState.intValue}/${CardKind.entries.size}"
              groupBitmapsState.value.isNotEmpty() -> "分享整组 ${groupBitmapsState.value.size} 张"
              else -> "整组图"
            }
            SecondaryButton(
              text = groupLabel,
              onClick = {
                shareCardGroup(scope, context, generatingState, groupBitmapsState, progressState, mode, sizeState)
              },
              modifier = Modifier.weight(1f),
              enabled = !generatingState.value,
              icon = PaperIcons.Grid
            )
          }
          // Copied to a local so the null check smart-casts. A state property's value cannot be
          // smart-cast directly.
          val longBitmap = longBitmapState.value
          if (longBitmap != null) {
            Image(
              bitmap = longBitmap.asImageBitmap(),
              contentDescription = "恋爱长图预览",
              modifier = Modifier.fillMaxWidth().height(150.dp).clip(RoundedCornerShape(Radii.card)),
              contentScale = ContentScale.Fit
            )
          }
          if (groupBitmapsState.value.isNotEmpty()) {
            Row(
              horizontalArrangement = Arrangement.spacedBy(8.dp),
              verticalAlignment = Alignment.CenterVertically
            ) {
              // One cropped 48×64dp thumbnail per generated bitmap, followed by a count of the
              // same list.
              for (bitmap in groupBitmapsState.value) {
                Image(
                  bitmap = bitmap.asImageBitmap(),
                  contentDescription = "整组图预览",
                  modifier = Modifier.height(64.dp).width(48.dp).clip(RoundedCornerShape(8.dp)),
                  contentScale = ContentScale.Crop
                )
              }
              Text(
                text = "已生成 ${groupBitmapsState.value.size} 张",
                style = paperTextStyle(11.sp, color = InkMuted)
              )
            }
          }
          Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            SecondaryButton(
              text = "存相册",
              onClick = { saveCardToAlbum(scope, context, bitmapState, styleState, sizeState) },
              modifier = Modifier.weight(1f),
              enabled = bitmapState.value != null && loadingState.value.not(),
              icon = PaperIcons.Download
            )
            // 只有带链接标识的样式才提供链接分享
            if (styleState.value.linkSlug != null) {
              val primaryLabel = when (shareStatusState.value) {
                ShareStatus.CREATING -> "正在生成…"
                ShareStatus.DONE -> "再发一次链接"
                else -> "链接分享"
              }
              SecondaryButton(
                text = primaryLabel,
                onClick = { shareCardLink(scope, context, shareStatusState, mode, styleState, linkState) },
                modifier = Modifier.weight(1f),
                enabled = shareStatusState.value != ShareStatus.CREATING,
                contentColor = Accent,
                icon = PaperIcons.Link
              )
            }
          }
          Text(
            text = "无水印、无广告，卡片只属于你们",
            modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
            textAlign = TextAlign.Center,
            style = paperTextStyle(11.sp, color = InkMuted)
          )
          // The copy row appears only once a link exists. copyShareLink receives copiedState,
          // whose value switches the label between "copy" and "copied".
          if (linkState.value != null) {
            val copyLabel = if (copiedState.value) "已复制链接" else "复制链接"
            Text(
              text = copyLabel,
              modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(Radii.pill))
                .clickable { copyShareLink(context, scope, linkState, copiedState) }
                .padding(vertical = 6.dp),
              textAlign = TextAlign.Center,
              style = paperTextStyle(12.sp, FontWeight.Medium, Accent)
            )
            Text(
              text = "分享链接 7 天内有效，可随时在「我的分享」里撤销",
              modifier = Modifier.fillMaxWidth(),
              textAlign = TextAlign.Center,
              style = paperTextStyle(10.sp, color = InkMuted)
            )
          }
        } else {
          // With no preview, the only action offered below the header is retrying through onRetry.
          PhotoPreviewPlaceholder(onRetry)
        }
      }
    }
  }
}
