/*
 * Runs one of thirty rendering bodies on each invoke call, with the body fixed by id when the
 * object is built. Most branches cast captured and extra to a model and a callback, cast first to
 * R.q_2, and pass them on to a view function with a value from R.e_2.W. Branches 5, 9, 19, 22, 23
 * and 28 read second as an Int and may skip their body. Branches 9 and 23 build nested layout
 * nodes inline. The else branch handles pointer input rather than a composer. Every cast depends
 * on the caller pairing id with matching types, otherwise invoke throws ClassCastException.
 */
package app.ui

import android.content.Context
import app.actions.AlarmToggleAction
import app.format.AlarmText
import app.icons.AppTheme
import app.icons.PaperShapes as Dimens
import app.icons.PaperComponentsKt as TimePickers
import com.lordalor.app.data.AlarmCategory as AlarmKind
import com.lordalor.app.data.AlarmTime
import com.lordalor.app.data.CoupleAlarm
import com.lordalor.app.data.DatedEvent
import com.lordalor.app.data.FeedAlbum
import com.lordalor.app.data.FeedMoment
import com.lordalor.app.data.FeedPost
import com.lordalor.app.data.PairProfile
import com.lordalor.app.data.Repository
import com.lordalor.app.data.Session
import com.lordalor.app.data.TimeCapsule
import com.lordalor.app.data.TimelineNote
import com.lordalor.app.data.TimelineRecord
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Several composable lambdas merged into one class; [id] selects which body runs.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambda4(
    @JvmField val captured: Any?,
    @JvmField val id: Int,
    @JvmField val extra: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The leading Int is ignored. Note the argument order: id comes before captured here, but
     * after it in the primary constructor.
     */
    constructor(unused: Int, id: Int, captured: Any?, extra: Any?) : this(captured, id, extra)

    /**
     * Fixes id to 10 and stores content as captured and onDismiss as extra, matching the casts in
     * branch 10. The mask argument is not stored.
     */
    constructor(
        onDismiss: Function0<*>,
        content: Function3<*, *, *, *>,
        mask: Int
    ) : this(content, 10, onDismiss)

    /**
     * The first argument is cast to R.q_2 in every numbered branch and to w0.q_2 in the else
     * branch. The second argument is read only by branches that can skip their body.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Base modifier that branches 9, 23 and 28 extend, and that the inner rows of branch 9 use
        // as they are.
        val modifier = d0.n_2.a
        // Sentinel compared by identity with composer.K(). A callback object is only constructed
        // when the two match, or when a branch's change checks return true.
        val empty = R.m_2.a
        when (id) {
            0 -> {
                val state = captured as CardState
                val onClick = extra as Function0<*>
                val composer = first as R.q_2
                // Every plain forwarding branch has this shape: model, callback, composer, and a
                // per-branch argument from R.e_2.W whose number differs between callees.
                CardViews.stateCard(state, onClick, composer, R.e_2.W(1))
            }

            1 -> {
                val profile = captured as PairProfile
                val onClick = extra as Function0<*>
                val composer = first as R.q_2
                HomeViews.pairProfileCard(profile, onClick, composer, R.e_2.W(9))
            }

            2 -> {
                val banner = captured as BannerState
                val onClick = extra as Function0<*>
                val composer = first as R.q_2
                HomeViews.bannerCard(banner, onClick, composer, R.e_2.W(49))
            }

            3 -> {
                val filter = captured as FilterState
                val onClick = extra as Function0<*>
                val composer = first as R.q_2
                FilterViews.filterCard(filter, onClick, composer, R.e_2.W(49))
            }

            4 -> {
                val tags = captured as Set<*>
                val onToggle = extra as Function1<*, *>
                val composer = first as R.q_2
                FilterViews.tagSelector(tags, onToggle, composer, R.e_2.W(49))
            }

            5 -> {
                val range = captured as H4.j
                val state = extra as R.Y_2<Any?>
                val composer = first as R.q_2
                // The body is skipped when the low two bits of second equal 2 and composer.B()
                // returns true. For example, second = 6 gives 6 and 3 = 2, while second = 7 gives
                // 3 and does not skip.
                if (((second as Int) and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // Both ends are read as Number and truncated with toInt, so a value of 7.9
                    // becomes 7.
                    val start = (range.g as Number).toInt()
                    val end = (range.i as Number).toInt()
                    // The only condition is the sentinel, not state. A different state instance
                    // passed later does not lead to a new StateAction here.
                    var onClick = composer.K()
                    if (onClick === empty) {
                        onClick = StateAction(state, 14)
                        composer.f0(onClick)
                    }
                    TimePickers.timeField(start, end, onClick as Function0<*>, null, composer, 384)
                }
            }

            6 -> {
                val context = captured as Context
                val content = extra as Function2<*, *, *>
                val composer = first as R.q_2
                AlarmViews.settingsSection(context, content, composer, R.e_2.W(49))
            }

            7 -> {
                val preset = captured as AlarmPreset
                val onClick = extra as Function0<*>
                val composer = first as R.q_2
                AlarmViews.presetCard(preset, onClick, composer, R.e_2.W(57))
            }

            8 -> {
                val alarm = captured as CoupleAlarm
                val onClick = extra as Function0<*>
                val composer = first as R.q_2
                AlarmViews.alarmCard(alarm, onClick, composer, R.e_2.W(57))
            }

            // The order is reversed from the other callback branches: the callback is captured and
            // the model is extra.
            9 -> {
                val onEdit = captured as Function1<*, *>
                val alarm = extra as CoupleAlarm
                val composer = first as R.q_2
                if (((second as Int) and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // Opens the outer row. The steps from the policy through q3.a_2.j are repeated
                    // for every node in this branch, and each node must later be closed with
                    // composer.p(true), innermost first.
                    val rowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val background = AppTheme.surfaceColor()
                    val rectangle = k0.Q_2.a
                    val backgroundModifier = androidx.compose.foundation.a_2.b(rowModifier, background, rectangle)
                    // The same 6f value pads the row, spaces the title row and pads the schedule
                    // tag horizontally.
                    val spacing = 6f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(backgroundModifier, 0.0f, spacing, 1)
                    val centerVertically = d0.b_2.r
                    val rowPolicy = z.c0_2.b(z.i_2.a, centerVertically, composer, 48)
                    val rowKey = composer.P
                    val rowLocals = composer.m()
                    val rowContent = d0.a_2.c(composer, paddedModifier)
                    val nodeFactory = C0.j.b
                    // composer.O chooses between creating the node with nodeFactory and
                    // composer.i0(). The three R.e_2.S calls then set policy, locals and modifier
                    // in the same order for every node.
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    val setMeasurePolicy = C0.j.f
                    R.e_2.S(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = C0.j.e
                    R.e_2.S(composer, setLocals, rowLocals)
                    val setKey = C0.j.g
                    // q3.a_2.j runs on the composer.O path, or when composer.K() no longer equals
                    // the key read from composer.P before the node was opened.
                    if (composer.O || composer.K() != rowKey) {
                        q3.a_2.j(rowKey, composer, rowKey, setKey)
                    }
                    val setModifier = C0.j.d
                    R.e_2.S(composer, setModifier, rowContent)
                    val weighted = z.e0_2.a(1.0f)
                    // The 12f value is the clip radius of the clickable column and also the size
                    // passed to the gap before the toggle.
                    val corner = 12f
                    val clipped = X4.a_2.r(weighted, F.e_2.b(corner))
                    // The `or` is not short-circuiting, so composer.f(onEdit) and
                    // composer.h(alarm) both always run. A change in either one rebuilds
                    // AlarmAction.
                    val invalid = composer.f(onEdit) or composer.h(alarm)
                    var onClick = composer.K()
                    if (invalid || onClick === empty) {
                        onClick = AlarmAction(onEdit, alarm, 0)
                        composer.f0(onClick)
                    }
                    val clickable = androidx.compose.foundation.a_2.f(clipped, false, null, onClick as Function0<*>, 7)
                    val smallSpacing = 2f
                    val columnModifier = androidx.compose.foundation.layout.a_2.l(clickable, 0.0f, smallSpacing, 1)
                    // Opens the clickable column. Its children are stacked with a gap of
                    // smallSpacing.
                    val columnPolicy = z.r_2.a(z.i_2.g(smallSpacing), d0.b_2.t, composer, 6)
                    val columnKey = composer.P
                    val columnLocals = composer.m()
                    val columnContent = d0.a_2.c(composer, columnModifier)
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    R.e_2.S(composer, setMeasurePolicy, columnPolicy)
                    R.e_2.S(composer, setLocals, columnLocals)
                    if (composer.O || composer.K() != columnKey) {
                        q3.a_2.j(columnKey, composer, columnKey, setKey)
                    }
                    R.e_2.S(composer, setModifier, columnContent)
                    // Opens the title row inside the column. It holds the title text and the
                    // schedule tag, and is closed by the composer.p(true) after the tag.
                    val titleRowPolicy = z.c0_2.b(z.i_2.g(spacing), centerVertically, composer, 54)
                    val titleRowKey = composer.P
                    val titleRowLocals = composer.m()
                    val titleRowContent = d0.a_2.c(composer, modifier)
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    R.e_2.S(composer, setMeasurePolicy, titleRowPolicy)
                    R.e_2.S(composer, setLocals, titleRowLocals)
                    if (composer.O || composer.K() != titleRowKey) {
                        q3.a_2.j(titleRowKey, composer, titleRowKey, setKey)
                    }
                    R.e_2.S(composer, setModifier, titleRowContent)
                    O.e3_2.b(alarm.title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        AppTheme.headingStyle(D5.l_2.r(18), Q0.t_2.o, AppTheme.textPrimary(), 8), composer, 0, 0, 65534)
                    // The time label comes from AlarmTime.fromKey(alarm.time) in every case. Only
                    // the prefix differs between one-time and repeating alarms.
                    val timeLabel = AlarmTime.fromKey(alarm.time).label
                    // Only the exact string "once" selects the dated form. Any other repeat value
                    // uses the fixed prefix followed by the time label.
                    val schedule = if (alarm.repeat == "once") {
                        val date = alarm.date
                        // A null alarm.date falls back to LocalDate.now(), so an undated one-time
                        // alarm shows the current day. The formatter is built on every pass
                        // through this line.
                        A1.f0_2.j((date ?: LocalDate.now())
                            .format(DateTimeFormatter.ofPattern("M\u6708d\u65e5")), " \u00b7 ", timeLabel)
                    } else {
                        "\u6bcf\u5929 \u00b7 " + timeLabel
                    }
                    val tagStyle = AppTheme.bodyStyle(D5.l_2.r(10), Q0.t_2.m, AppTheme.accentColor(), 0L, 8)
                    // The schedule text gets its own clipped background tinted from the accent
                    // color, with Dimens.smallRadius corners and padding of spacing and
                    // smallSpacing.
                    O.e3_2.b(schedule,
                        androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.b(X4.a_2.r(modifier,
                            F.e_2.b(Dimens.smallRadius)), k0.w_2.c(0.1f, AppTheme.accentColor()), rectangle), spacing, smallSpacing), 0L, 0L, null, 0L, null,
                        0L, 0, false, 0, 0, tagStyle, composer, 0, 0, 65532)
                    // Closes the title row. The note text and meta row that follow are children of
                    // the column.
                    composer.p(true)
                    O.e3_2.b(alarm.note, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        AppTheme.bodyStyle(D5.l_2.r(12), null, AppTheme.textSecondary(), 0L, 10), composer, 0, 0, 65534)
                    // Opens the meta row, with an 8f gap between the kind label and the optional
                    // owner note.
                    val metaRowPolicy = z.c0_2.b(z.i_2.g(8f), centerVertically, composer, 54)
                    val metaRowKey = composer.P
                    val metaRowLocals = composer.m()
                    val metaRowContent = d0.a_2.c(composer, modifier)
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    R.e_2.S(composer, setMeasurePolicy, metaRowPolicy)
                    R.e_2.S(composer, setLocals, metaRowLocals)
                    if (composer.O || composer.K() != metaRowKey) {
                        q3.a_2.j(metaRowKey, composer, metaRowKey, setKey)
                    }
                    R.e_2.S(composer, setModifier, metaRowContent)
                    O.e3_2.b(AlarmKind.fromKey(alarm.kind).label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                        0, AppTheme.bodyStyle(D5.l_2.q(10.5), null, AppTheme.textSecondary(), 0L, 10), composer, 0, 0, 65534)
                    // The note is computed from the alarm, Session.userId and the partner id,
                    // which is read from Repository.partner() on every pass. A null result draws
                    // nothing.
                    val ownerNote = AlarmText.ownerNote(alarm, Session.userId, Repository.partner().id)
                    if (ownerNote == null) {
                        // Both sides of the if open a group through composer.V, with keys one
                        // apart, so one composer.p(false) after the if closes whichever group was
                        // opened.
                        composer.V(-1631797255)
                    } else {
                        composer.V(-1631797254)
                        O.e3_2.b(ownerNote, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            AppTheme.bodyStyle(D5.l_2.q(10.5), null, AppTheme.textTertiary(), 0L, 10), composer, 0, 0, 65534)
                    }
                    // Closing order: the owner-note group, then the meta row, then the column. The
                    // outer row stays open for the gap and the toggle.
                    composer.p(false)
                    composer.p(true)
                    composer.p(true)
                    z.b_2.b(composer, androidx.compose.foundation.layout.c_2.s(modifier, corner))
                    val enabled = alarm.enabled
                    // Only alarm is checked, because AlarmToggleAction is built from alarm alone.
                    val alarmChanged = composer.h(alarm)
                    var onToggle = composer.K()
                    if (alarmChanged || onToggle === empty) {
                        onToggle = AlarmToggleAction(alarm, 1)
                        composer.f0(onToggle)
                    }
                    // alarm.enabled is the displayed value. Colors come from the surface and
                    // accent theme colors. The final composer.p(true) closes the outer row.
                    androidx.compose.material3.a_2.a(enabled, onToggle as Function1<*, *>, null, false,
                        O.v1_2.g(AppTheme.surfaceColor(), AppTheme.accentColor(), 0L, 0L, 0L, composer, 65532), composer, 0)
                    composer.p(true)
                }
            }

            // Reached through the three-argument constructor, which stores content as captured and
            // onDismiss as extra.
            10 -> {
                val onDismiss = extra as Function0<*>
                val content = captured as Function3<*, *, *, *>
                val composer = first as R.q_2
                HomeViews.bottomSheet(onDismiss, content, composer, R.e_2.W(7))
            }

            11 -> {
                val text = captured as String
                val textModifier = extra as d0.q_2
                val composer = first as R.q_2
                HomeViews.sectionTitle(text, textModifier, composer, R.e_2.W(49))
            }

            12 -> {
                val record = captured as TimelineRecord
                val onClick = extra as Function1<*, *>
                val composer = first as R.q_2
                FeedViews.recordRow(record, onClick, composer, R.e_2.W(49))
            }

            13 -> {
                val text = captured as String
                val onSelect = extra as Function1<*, *>
                val composer = first as R.q_2
                FeedViews.labelChip(text, onSelect, composer, R.e_2.W(49))
            }

            14 -> {
                val onSelect = captured as Function1<*, *>
                val onDismiss = extra as Function0<*>
                val composer = first as R.q_2
                SettingsViews.optionDialog(onSelect, onDismiss, composer, R.e_2.W(55))
            }

            15 -> {
                val option = captured as SettingOption
                val onSelect = extra as Function1<*, *>
                val composer = first as R.q_2
                SettingsViews.optionRow(option, onSelect, composer, R.e_2.W(49))
            }

            16 -> {
                val icon = captured as q0.g_2
                val label = extra as String
                val composer = first as R.q_2
                IconViews.iconLabel(icon, label, composer, R.e_2.W(49))
            }

            17 -> {
                val note = captured as TimelineNote
                val onClick = extra as Function0<*>
                val composer = first as R.q_2
                FeedViews.noteCard(note, onClick, composer, R.e_2.W(57))
            }

            18 -> {
                val event = captured as DatedEvent
                val onClick = extra as Function0<*>
                val composer = first as R.q_2
                FeedViews.eventCard(event, onClick, composer, R.e_2.W(49))
            }

            19 -> {
                val event = captured as DatedEvent
                val state = extra as R.Y_2<Any?>
                val composer = first as R.q_2
                if (((second as Int) and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // The day passed to the card is derived from event.dateTime, not read from a
                    // separate field.
                    val date = event.dateTime.toLocalDate()
                    val eventChanged = composer.h(event)
                    var onClick = composer.K()
                    // EventAction is rebuilt when the event changes or on the sentinel. A change
                    // of state alone does not rebuild it.
                    if (eventChanged || onClick === empty) {
                        onClick = EventAction(event, state, 5)
                        composer.f0(onClick)
                    }
                    FeedViews.eventDayCard(event, date, onClick as Function0<*>, composer, 0)
                }
            }

            20 -> {
                val date = captured as LocalDate
                val onSelect = extra as Function1<*, *>
                val composer = first as R.q_2
                TimeCapsuleViews.datePickerRow(date, onSelect, composer, R.e_2.W(49))
            }

            21 -> {
                val date = captured as LocalDate
                val label = extra as String
                val composer = first as R.q_2
                TimeCapsuleViews.dateHeader(date, label, composer, R.e_2.W(1))
            }

            22 -> {
                // captured must be an ArrayList specifically, while opened may be any List. Only
                // their sizes and the result of I4.m_2.q0(opened) reach the summary.
                val capsules = captured as ArrayList<*>
                val opened = extra as List<*>
                val composer = first as R.q_2
                if (((second as Int) and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // The third argument is cast to a nullable TimeCapsule, so a null result is
                    // accepted.
                    TimeCapsuleViews.capsuleSummary(capsules.size, opened.size, I4.m_2.q0(opened) as TimeCapsule?, composer, 0)
                }
            }

            23 -> {
                val target = captured as FeedTarget
                val onSelect = extra as Function1<*, *>
                val composer = first as R.q_2
                if (((second as Int) and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    val boxModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    // Opens a box node with the same create-or-reuse sequence as in branch 9. It
                    // is closed by the composer.p(true) after the subtype dispatch.
                    val boxPolicy = z.n_2.e(d0.b_2.g, false)
                    val boxKey = composer.P
                    val boxLocals = composer.m()
                    val boxContent = d0.a_2.c(composer, boxModifier)
                    val nodeFactory = C0.j.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    R.e_2.S(composer, C0.j.f, boxPolicy)
                    R.e_2.S(composer, C0.j.e, boxLocals)
                    val setKey = C0.j.g
                    if (composer.O || composer.K() != boxKey) {
                        q3.a_2.j(boxKey, composer, boxKey, setKey)
                    }
                    R.e_2.S(composer, C0.j.d, boxContent)
                    // Each subtype branch opens a group with its own composer.V key and closes it
                    // with composer.p(false) before the box is closed.
                    if (target is PostTarget) {
                        composer.V(-1483050564)
                        val post = target.post
                        // Both onSelect and target are checked with the non-short-circuiting `or`.
                        // The last argument to TargetAction is 4 here and 5 for albums.
                        val invalid = composer.f(onSelect) or composer.f(target)
                        var onClick = composer.K()
                        if (invalid || onClick === empty) {
                            onClick = TargetAction(onSelect, target, 4)
                            composer.f0(onClick)
                        }
                        FeedViews.postPreview(post, false, onClick as Function0<*>, composer, 56)
                        composer.p(false)
                    } else if (target is AlbumTarget) {
                        composer.V(-1483043328)
                        val album = target.album
                        val invalid = composer.f(onSelect) or composer.f(target)
                        var onClick = composer.K()
                        if (invalid || onClick === empty) {
                            onClick = TargetAction(onSelect, target, 5)
                            composer.f0(onClick)
                        }
                        FeedViews.albumPreview(album, false, onClick as Function0<*>, composer, 56)
                        composer.p(false)
                    } else if (target is EmptyTarget) {
                        // An EmptyTarget draws nothing, but it still opens and closes its own
                        // group, so the group structure matches the other cases.
                        composer.V(-1483034442)
                        composer.p(false)
                    } else {
                        // Only NoteTarget reaches notePreview. Any other FeedTarget type closes
                        // its group and throws A1.x_2().
                        if (target !is NoteTarget) {
                            composer.V(-1483052057)
                            composer.p(false)
                            throw A1.x_2()
                        }
                        composer.V(-1483032607)
                        FeedViews.notePreview(target.note, false, composer, 56)
                        composer.p(false)
                    }
                    composer.p(true)
                }
            }

            24 -> {
                val moment = captured as FeedMoment
                val onClick = extra as Function0<*>
                val composer = first as R.q_2
                FeedViews.momentCard(moment, onClick, composer, R.e_2.W(9))
            }

            25 -> {
                val album = captured as FeedAlbum
                val onClick = extra as Function0<*>
                val composer = first as R.q_2
                FeedViews.albumCard(album, onClick, composer, R.e_2.W(57))
            }

            26 -> {
                val target = captured as FeedTarget
                val onClick = extra as Function0<*>
                val composer = first as R.q_2
                FeedViews.targetCard(target, onClick, composer, R.e_2.W(49))
            }

            27 -> {
                val post = captured as FeedPost
                val onClick = extra as Function0<*>
                val composer = first as R.q_2
                FeedViews.postCard(post, onClick, composer, R.e_2.W(57))
            }

            28 -> {
                val focusRequester = captured as i0.n_2
                val text = extra as R.Y_2<Any?>
                val composer = first as R.q_2
                if (((second as Int) and 3) == 2 && composer.B()) {
                    composer.P()
                } else {
                    // text.value must be a String, otherwise the cast throws before anything is
                    // drawn.
                    val value = text.value as String
                    val style = L0.L(0L, D5.l_2.r(16), null, null, 0L, 0, 0L, 16777213)
                    val focused = androidx.compose.ui.focus.a_2.a(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                        focusRequester)
                    val corner = 8f
                    // The focused modifier is clipped with an 8f corner, bordered at width 1f with
                    // a fixed color in the same shape, then padded by 10f.
                    val fieldModifier = androidx.compose.foundation.layout.a_2.j(o1.T_2.d(X4.a_2.r(focused, F.e_2.b(corner)), 1f,
                        k0.Q_2.d(4292465350L), F.e_2.b(corner)), 10f)
                    // TextChangeAction is created only on the sentinel, so it keeps the text state
                    // it was given the first time.
                    var onValueChange = composer.K()
                    if (onValueChange === empty) {
                        onValueChange = TextChangeAction(text, 4)
                        composer.f0(onValueChange)
                    }
                    G.i_2.b(value, onValueChange as Function1<*, *>, fieldModifier, false, style, null, null, false, 0, 0, null, null, null, null,
                        null, composer, 196656, 0, 65496)
                }
            }

            // Drag handler: appends the pointer position, normalized to the area size, to the points state.
            else -> {
                val scope = captured as w0.B_2
                val points = extra as R.Y_2<Any?>
                val change = first as w0.q_2
                // change.a() is called before the position is read.
                change.a()
                val position = change.c
                // The upper 32 bits of scope.C divide x and the lower 32 bits divide y. For
                // example, a high half of 400 and an x of 100 give 0.25 before the bound call with
                // 0.0f and 1.0f. A zero divisor yields Infinity or NaN in float division.
                val x = X4.a_2.u(j0.b_2.e(position) / (scope.C shr 32).toInt(), 0.0f, 1.0f)
                val y = X4.a_2.u(j0.b_2.f(position) / (scope.C and 0xffffffffL).toInt(), 0.0f, 1.0f)
                DrawingDefaults.initialPoints
                val current = points.value as List<*>
                val offset = u0.c_2.b(x, y)
                // The state value is assigned rather than mutated in place. points.value must
                // already be a List, or the cast above throws.
                points.value = I4.m_2.A0(current, j0.b_2(offset))
            }
        }
        // Unit is returned from every branch, including branches whose body was skipped.
        return Unit
    }
}
