/*
 * Renders the profile editing form as a centered column: a tappable avatar that starts the image
 * picker, the nickname field with its error line, gender and birthday rows, and an optional birth
 * year field with a hint. Every editable value lives in a MutableState passed to the constructor,
 * so the caller owns the state and reads it back; the form reads it and hands it to action objects
 * that change it on click or input. While saving is true, the avatar shows a spinner and its click
 * is disabled. The birthday line adds a zodiac name and a countdown derived from the stored month
 * and day.
 */
package app.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.LaunchAction
import app.icons.EditAvatarIcon
import app.icons.OutlinedPaperField
import app.icons.accentColor
import app.icons.inkColor
import app.icons.labelColor
import app.icons.mutedColor
import app.icons.paperColor
import app.icons.textStyle
import app.icons.titleTextStyle
import coil.compose.AsyncImage
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.Birthday
import com.lordalor.app.data.Gender

/**
 * yearOnly, currentYear and minAge are plain values that only choose the birth year hint text and
 * color, while changes to the MutableState fields recompose the form.
 */
class ProfileEditDialog(
    val pickerModifier: ManagedActivityResultLauncher<*, *>, val saving: MutableState<Boolean>,
    val nicknameError: MutableState<String?>, val nickname: MutableState<String>,
    val yearOnly: Boolean, val currentYear: Int,
    val minAge: Int?, val user: MutableState<Gender>,
    val genderState: MutableState<Boolean>, val birthday: MutableState<Birthday?>,
    val birthYearState: MutableState<Boolean>, val birthYear: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Derived from saving on each recomposition, so the avatar becomes clickable again as
            // soon as saving returns to false.
            val enabled = !saving.value
            // Keyed on the launcher, so a new action is built only when a different launcher is
            // passed; otherwise the same click handler survives recompositions.
            val onPickAvatar = remember(pickerModifier) { LaunchAction(3, pickerModifier) }
            Box(modifier = Modifier.clickable(enabled = enabled, onClick = onPickAvatar)) {
                Box(
                    modifier = Modifier.size(80.dp).clip(CircleShape).background(inkColor().copy(alpha = 0.15f)),
                    contentAlignment = Alignment.Center
                ) {
                    // The spinner replaces the content of the circle, so neither the image nor the
                    // initial is drawn while saving is true.
                    if (saving.value) {
                        CircularProgressIndicator(modifier = Modifier.size(22.dp), color = inkColor(), strokeWidth = 2.dp)
                    } else {
                        // The avatar comes from AppStore's current user rather than from this
                        // dialog's state, so a new picture appears only after the store's user
                        // carries the new URL.
                        val avatarUrl = AppStore.currentUser().avatarUrl
                        // Both null and empty URLs fall back to the nickname initial.
                        if (!avatarUrl.isNullOrEmpty()) {
                            AsyncImage(
                                model = avatarUrl,
                                contentDescription = "我的头像",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            // take(1) returns an empty string for an empty nickname instead of
                            // throwing, so the circle is simply left blank.
                            Text(
                                AppStore.currentUser().nickname.take(1),
                                style = titleTextStyle(30.sp, FontWeight.SemiBold, inkColor())
                            )
                        }
                    }
                }
                // Badge aligned to the avatar's bottom-right corner and pushed 2dp outward so it
                // overlaps the circle's edge.
                Box(
                    modifier = Modifier.align(Alignment.BottomEnd).offset(2.dp, 2.dp).size(26.dp).clip(CircleShape)
                        .background(inkColor()),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(EditAvatarIcon, contentDescription = "更换头像", modifier = Modifier.size(15.dp), tint = paperColor())
                }
            }
            // The error line takes space only while an error is set; the elvis fallback below only
            // satisfies the nullable type.
            if (nicknameError.value != null) {
                Text(
                    nicknameError.value ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = textStyle(12.sp, color = accentColor())
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text("我的昵称", style = textStyle(12.sp, color = labelColor()))
                // remember has no key, so the first ValueChangeAction is kept for the life of this
                // composition even if a different nickname state were passed later.
                OutlinedPaperField(nickname.value, remember { ValueChangeAction(nickname, 2) }, "例如：小宇")
            }
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                ProfileFieldRow("性别", user.value.label, onClick = remember { StateAction(genderState, 19) })
                // Month and day are packed as MMDD to look up the zodiac sign.
                val birthdayText = birthday.value?.let {
                    // Example: March 21 gives 3 * 100 + 21 = 321, the first value of the first
                    // range; until excludes the upper bound, so 420 already belongs to the next
                    // sign. December 22–31 (1222–1231) and January 1–19 (101–119) map to one sign
                    // because it spans the year end. Anything unmatched, such as 219 through 320,
                    // falls to the else branch.
                    val monthDay = it.m * 100 + it.d
                    "${it.displayText()} · ${
                        when (monthDay) {
                            in 321 until 420 -> "白羊座"
                            in 420 until 521 -> "金牛座"
                            in 521 until 622 -> "双子座"
                            in 622 until 723 -> "巨蟹座"
                            in 723 until 823 -> "狮子座"
                            in 823 until 923 -> "处女座"
                            in 923 until 1024 -> "天秤座"
                            in 1024 until 1123 -> "天蝎座"
                            in 1123 until 1222 -> "射手座"
                            in 1222 until 1232, in 101 until 120 -> "摩羯座"
                            in 120 until 219 -> "水瓶座"
                            else -> "双鱼座"
                        }
                    }"
                } ?: "未填写"
                // Passes whether the birthday is unset alongside the text, which falls back to the
                // placeholder when birthday is null.
                ProfileFieldRow("生日", birthdayText, birthday.value == null, remember { StateAction(birthYearState, 20) })
                val upcoming = birthday.value
                if (upcoming != null) {
                    // A result of 0 shows the same-day message; any other value is printed as the
                    // number of days left.
                    Text(
                        if (upcoming.daysUntilNext() == 0L) "今天就是你的生日"
                        else "距离下一个生日还有 ${upcoming.daysUntilNext()} 天",
                        modifier = Modifier.padding(start = 2.dp, top = 2.dp, bottom = 8.dp),
                        style = textStyle(11.sp, color = mutedColor())
                    )
                }
                // With a birthday set, a tappable clear link is shown; without one, an explanatory
                // note takes its place, so exactly one of the two appears.
                if (birthday.value != null) {
                    val clearStyle = textStyle(12.sp, color = accentColor())
                    Text(
                        "清除生日",
                        modifier = Modifier.clickable(onClick = remember { StateAction(birthday, 21) as () -> Unit })
                            .padding(start = 2.dp, top = 4.dp, bottom = 8.dp),
                        style = clearStyle
                    )
                } else {
                    Text(
                        "只记月和日，用来在生日当天提醒你们",
                        modifier = Modifier.padding(start = 2.dp, top = 2.dp, bottom = 8.dp),
                        style = textStyle(11.sp, color = mutedColor())
                    )
                }
                Text("出生年份（选填）", style = textStyle(12.sp, color = labelColor()))
                // The year is held as raw text; this form does not parse or check it.
                OutlinedPaperField(birthYear.value, remember { ValueChangeAction(birthYear, 3) }, "例如：1998")
                // When yearOnly is false, the hint asks for a year between 1900 and currentYear;
                // when true, it shows either a line built from currentYear minus minAge or, if
                // minAge is null, a fixed statistics note.
                val hint = if (!yearOnly) {
                    "请输入 1900–$currentYear 之间的年份"
                } else {
                    if (minAge != null) "${currentYear - minAge} 岁 · 仅用于年龄统计"
                    else "只用于统计年龄，不记录完整出生日期"
                }
                // The accent color is used only for the range prompt shown when yearOnly is false;
                // the yearOnly hints use the muted color.
                Text(hint, style = textStyle(11.sp, color = if (yearOnly) mutedColor() else accentColor()))
            }
        }
    }
}
