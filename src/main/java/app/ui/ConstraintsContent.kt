/*
 * Lays out a scrollable, centered form screen inside a BoxWithConstraints: a greeting section
 * followed by PasswordFieldLambda. The form is fed with current state values and with callbacks
 * built from the shared states. The class takes every state and option it needs as constructor
 * fields, and invoke reads them on each recomposition, so changes to those states redraw the form.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

class ConstraintsContent(
    private val primaryText: MutableState<String>,
    private val secondaryText: MutableState<String>,
    private val primaryOption: Boolean,
    private val secondaryOption: Boolean,
    private val actionHandler: CoroutineScope,
    private val toggled: MutableState<Boolean>,
    private val countdown: MutableIntState,
    private val extraOption: Boolean,
    private val inProgress: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val counter: MutableIntState,
    private val timestamp: MutableLongState,
    private val messageState: MutableState<Boolean>,
    private val detailState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // heightIn(min = scope.maxHeight) after verticalScroll makes the column at least as tall
        // as the viewport, so CenterVertically centers short content while taller content still
        // scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.safeDrawing)
                .verticalScroll(rememberScrollState())
                .heightIn(min = scope.maxHeight)
                .padding(horizontal = 24.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(22.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            showGreetingScreen()
            // Reading each .value here subscribes this composable to that state, and only the
            // plain snapshot is passed down.
            val primaryValue = primaryText.value
            // remember keyed on the state object reuses the same StateUpdater across
            // recompositions and rebuilds it only when a different state object is passed in; the
            // numbers 26 and 27 are passed as given.
            val onPrimaryChange = remember(primaryText) { StateUpdater(primaryText, 26) }
            val secondaryValue = secondaryText.value
            val onSecondaryChange = remember(secondaryText) { StateUpdater(secondaryText, 27) }
            val countdownValue = countdown.intValue
            val inProgressValue = inProgress.value
            // Only four states are keys; the other states handed to CloudApi are captured when it
            // is first built and kept until a key changes.
            val requestAction = remember(actionHandler, primaryText, toggled, countdown) {
                CloudApi(
                    actionHandler,
                    pendingState,
                    primaryText,
                    toggled,
                    inProgress,
                    counter,
                    timestamp,
                    messageState,
                    countdown,
                    detailState,
                )
            }
            val toggledValue = toggled.value
            // Rebuilt only when the scope or either text state object changes.
            val submitAction = remember(actionHandler, primaryText, secondaryText) {
                FormAction(6, primaryText, actionHandler, secondaryText)
            }
            PasswordFieldLambda(
                primaryValue,
                onPrimaryChange,
                secondaryValue,
                onSecondaryChange,
                countdownValue,
                primaryOption,
                inProgressValue,
                secondaryOption,
                requestAction,
                toggledValue,
                extraOption,
                submitAction,
                Modifier.padding(horizontal = 2.dp),
            )
        }
    }
}
