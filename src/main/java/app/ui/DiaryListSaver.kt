/*
 * Shares the state's current value, cast to a list, through shareImageList.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState

suspend fun saveDiaryList(context: Context, diaryList: MutableState<*>) {
    shareImageList(context, diaryList.value as List<*>)
}
