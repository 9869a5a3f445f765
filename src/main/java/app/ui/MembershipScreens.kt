/*
 * Builds the membership purchase screen in Jetpack Compose. PaymentHost stacks a status header, a
 * benefits card, a plan picker and payment notes in a scrolling column that fades in. Membership,
 * login, payment-progress and error values are read from the `.value` of BillingManager and
 * PaymentStatus state during composition, so the screen shows those holders' current values rather
 * than keeping its own copies. Apart from the fade-in flag, the only local remembered state is the
 * chosen plan and the login link's progress. Pay taps pass the selected plan's id and the host
 * Activity to BillingManager, and the agreement links pass the context to openUserAgreement and
 * openPrivacyPolicy.
 */
package app.ui

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.purchase.BillingManager
import app.billing.purchase.PaymentState as PaymentStatus
import app.icons.AppIcons
import app.icons.AppTheme
import app.icons.HeadlineTextStyle
import app.icons.PrimaryButton
import app.icons.SecondaryButton
import app.icons.SkinDimens
import app.icons.SpTextStyle
import app.icons.paperCard
import kotlinx.coroutines.launch
import java.time.ZoneId

// 会员页深色墨色：推荐角标文字、头像描边与图标着色。
val VipInkColor = Color(0xFF2A1B0E)

/**
 * The icon drawn at the centre of AvatarBadge.
 */
val BadgeIcon: ImageVector = AppIcons.MemberBadge

/**
 * One icon-and-label cell whose size comes from the caller's modifier. The label stays on one line
 * and ends in an ellipsis when the cell is too narrow.
 */
@Composable
fun FeatureItem(icon: ImageVector, text: String, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = AppTheme.Colors.accent
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = SpTextStyle(
                px = 13.sp,
                fontWeight = FontWeight.Medium,
                color = AppTheme.Colors.textPrimary
            )
        )
    }
}

// 会员权益卡：两行、每行两项。
@Composable
fun MembershipBenefits() {
    // paperCard comes before padding, so the 16dp inset sits inside the card surface rather than
    // around it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .paperCard(SkinDimens.CardRadius)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Both cells in a row take weight(1f), so after the 12dp gap each gets half the width,
            // however long its text is.
            FeatureItem(
                icon = AppIcons.Cloud,
                text = "10GB 云空间",
                modifier = Modifier.weight(1f)
            )
            FeatureItem(
                icon = AppIcons.Share,
                text = "一人付费双人共享",
                modifier = Modifier.weight(1f)
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            FeatureItem(
                icon = AppIcons.Palette,
                text = "全部主题装扮",
                modifier = Modifier.weight(1f)
            )
            FeatureItem(
                icon = AppIcons.More,
                text = "更多会员功能",
                modifier = Modifier.weight(1f)
            )
        }
    }
}

// 底部协议/政策的行内文字链接。
@Composable
fun AgreementLink(text: String, onClick: () -> Unit) {
    // clip comes before clickable, so the press ripple stays inside the rounded corners. Padding
    // comes after, so the 8dp/4dp margin is part of the tappable area.
    Text(
        text = text,
        modifier = Modifier
            .clip(RoundedCornerShape(SkinDimens.SmallRadius))
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        style = SpTextStyle(
            px = 11.sp,
            color = AppTheme.Colors.textSecondary
        )
    )
}

/**
 * Header with the avatar badge and one status line. For members with a known end time, it also
 * shows the expiry date.
 */
@Composable
fun MembershipStatus() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AvatarBadge(sizeDp = 62f)
        Spacer(modifier = Modifier.height(10.dp))
        val isVip = BillingManager.membershipState.value
        // Branches are checked in order, so the user's own membership wins. If membershipState and
        // memberOverride are both true, the first text shows. The invitation line appears only
        // when both are false.
        val line = when {
            isVip -> "已是会员，TA 也共享你的权益"
            BillingManager.memberOverride.value -> "TA 已开通会员，你共享全部权益"
            else -> "在未来的日子里一起见证真爱"
        }
        Text(
            text = line,
            textAlign = TextAlign.Center,
            style = HeadlineTextStyle(
                px = 20.sp,
                fontWeight = FontWeight.Bold,
                color = AppTheme.Colors.textPrimary
            )
        )
        // The expiry line needs both isMember() to be true and unusedState to be non-null. If
        // either is missing, the line and its spacer are both skipped.
        val isExpireMember = BillingManager.isMember()
        if (isExpireMember) {
            val expire = BillingManager.unusedState.value
            if (expire != null) {
                // The stored time is turned into a calendar date in the device's default zone, so
                // devices in different zones can show different days for the same moment near
                // midnight.
                val date = expire.atZone(ZoneId.systemDefault()).toLocalDate()
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "有效期至 ${date.year}年${date.monthValue}月${date.dayOfMonth}日",
                    style = SpTextStyle(
                        px = 12.sp,
                        color = AppTheme.Colors.textSecondary
                    )
                )
            }
        }
    }
}

// 同心圆头像徽章：底层圆形绘制、描边环与居中图标。
@Composable
fun AvatarBadge(sizeDp: Float) {
    // The outer box fixes the badge size. drawBehind paints a faint ink disc whose radius is half
    // the shorter side, which is 31dp when sizeDp is 62.
    Box(
        modifier = Modifier
            .size(sizeDp.dp)
            .drawBehind {
                drawCircle(color = VipInkColor.copy(alpha = 0.08f), radius = size.minDimension / 2f)
            },
        contentAlignment = Alignment.Center
    ) {
        // This layer has the same size and is clipped to a circle. drawWithCache builds the
        // white-to-cream radial brush once and reuses it until the size changes.
        Box(
            modifier = Modifier
                .size(sizeDp.dp)
                .clip(CircleShape)
                .drawWithCache {
                    val brush = Brush.radialGradient(listOf(Color.White, Color(0xFFF6E7C8)))
                    onDrawBehind { drawRect(brush) }
                }
        )
        // The ring is 0.84 of the badge. For sizeDp 62 that is 52.08dp, and contentAlignment
        // centres it, leaving about 4.96dp between the ring and the badge edge on each side.
        Box(
            modifier = Modifier
                .size((sizeDp * 0.84f).dp)
                .border(width = 1.dp, color = VipInkColor.copy(alpha = 0.28f), shape = CircleShape)
        )
        // The icon is 0.46 of the badge, which is 28.52dp for sizeDp 62.
        Icon(
            imageVector = BadgeIcon,
            contentDescription = null,
            modifier = Modifier.size((sizeDp * 0.46f).dp),
            tint = VipInkColor
        )
    }
}

/**
 * Login link plus payment notes. loginState lives only in this composition and starts again at
 * Idle whenever this composable re-enters it.
 */
@Composable
fun PaymentInfo() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var loginState by remember { mutableStateOf(PaymentLoginState.Idle) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = loginState.label,
            modifier = Modifier
                .clip(RoundedCornerShape(SkinDimens.SmallRadius))
                .clickable(enabled = loginState != PaymentLoginState.Busy) {
                    // The coroutine belongs to rememberCoroutineScope and is cancelled when this
                    // composable leaves composition. Busy is set before the suspending call. A
                    // true result from login gives Idle, and a false result gives Failed, which
                    // also switches the label to the danger colour.
                    scope.launch {
                        loginState = PaymentLoginState.Busy
                        loginState = if (BillingManager.login(context)) PaymentLoginState.Idle
                        else PaymentLoginState.Failed
                    }
                }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            style = SpTextStyle(
                px = 13.sp,
                fontWeight = FontWeight.Medium,
                color = if (loginState == PaymentLoginState.Failed) AppTheme.Colors.danger
                else AppTheme.Colors.textSecondary
            )
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = "费用由微信支付代收，本应用不存储支付信息",
            textAlign = TextAlign.Center,
            style = SpTextStyle(
                px = 11.sp,
                color = AppTheme.Colors.textSecondary
            )
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = "一人开通，TA 同步共享；到期不续费后双方恢复免费版。会员权益按「合理使用」提供，详见《用户协议》",
            textAlign = TextAlign.Center,
            style = SpTextStyle(
                px = 11.sp,
                color = AppTheme.Colors.textSecondary
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The two agreement links sit side by side with a hint-coloured dot between them. Each
        // link passes the current context to its opener.
        Row(verticalAlignment = Alignment.CenterVertically) {
            AgreementLink(text = "用户协议", onClick = { openUserAgreement(context) })
            Text(
                text = "·",
                style = SpTextStyle(
                    px = 11.sp,
                    color = AppTheme.Colors.textHint
                )
            )
            AgreementLink(text = "隐私政策", onClick = { openPrivacyPolicy(context) })
        }
    }
}

/**
 * Root of the purchase screen. The Unit key makes probe run once when the screen enters
 * composition, not on every recomposition.
 */
@Composable
fun PaymentHost() {
    val context = LocalContext.current
    // This is null when the context is not an Activity. The null value is passed unchanged to both
    // pay calls below.
    val activity = context as? Activity
    LaunchedEffect(Unit) {
        BillingManager.probe()
    }
    // 首帧后再置为可见，触发内容淡入
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        visible = true
    }
    Box(modifier = Modifier.fillMaxSize()) {
        AnimatedVisibility(visible = visible, enter = fadeIn()) {
            // verticalScroll comes before padding, so the 16dp padding belongs to the scrolling
            // content and scrolls with it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                MembershipStatus()
                MembershipBenefits()
                // onPay goes to dedicatedPay and onPlay to playPurchase, both with the plan id.
                // Supplying onPlay here is what makes PlanSelector show the Google Play button and
                // its error line.
                PlanSelector(onPay = { plan -> BillingManager.dedicatedPay(activity, plan.id) },
                    onPlay = { plan -> BillingManager.playPurchase(activity, plan.id) })
                PaymentInfo()
            }
        }
    }
}

/**
 * A full-width PrimaryButton that always passes true as its fourth argument.
 */
@Composable
fun PayButton(text: String, onClick: () -> Unit) {
    PrimaryButton(text, onClick, Modifier.fillMaxWidth(), true)
}

/** RecommendBadge under the name W6 calls, with its colours packed and the composer passed by hand. */
fun RecommendedTag(background: Long, contentColor: Long, composer: androidx.compose.runtime.Composer, changed: Int) =
    composeIn(composer, changed) { RecommendBadge(Color(background.toULong()), Color(contentColor.toULong())) }

/**
 * Pill-shaped label whose colours come from the caller. CircleShape on a box wider than it is tall
 * gives fully rounded ends.
 */
@Composable
fun RecommendBadge(background: Color, contentColor: Color) {
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(background)
            .padding(horizontal = 7.dp, vertical = 3.dp)
    ) {
        Text(
            text = "推荐",
            style = SpTextStyle(
                px = 10.sp,
                fontWeight = FontWeight.Bold,
                color = contentColor
            )
        )
    }
}

// 单个套餐卡；选中时带阴影、渐变底与强调色描边。
@Composable
fun PlanCard(plan: MembershipPlan, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // The shadow comes first, so it is drawn outside the clip. The opaque surface lies under the
    // translucent accent gradient, so the gradient tints the surface rather than whatever is
    // behind the card. The 55% accent border is drawn last. Unselected cards use paperCard
    // instead.
    val cardModifier = if (selected) {
        val shape = RoundedCornerShape(SkinDimens.CardRadius)
        Modifier
            .shadow(1.dp, shape)
            .clip(shape)
            .background(AppTheme.Colors.surface)
            .background(
                Brush.linearGradient(
                    listOf(
                        AppTheme.Colors.accent.copy(alpha = 0.13f),
                        AppTheme.Colors.accent.copy(alpha = 0.03f),
                        Color.Transparent
                    )
                )
            )
            .border(1.dp, AppTheme.Colors.accent.copy(alpha = 0.55f), shape)
    } else {
        Modifier.paperCard(SkinDimens.CardRadius)
    }
    // The caller's modifier goes first, so the row's weight applies to the whole card. selectable
    // comes after the styling, so the entire card is the tap target, and padding comes last to
    // inset the content. The selected flag with Role.RadioButton describes each card to
    // accessibility services as a radio option.
    Column(
        modifier = modifier
            .then(cardModifier)
            .selectable(selected = selected, role = Role.RadioButton, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = plan.name,
                style = SpTextStyle(
                    px = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = AppTheme.Colors.textPrimary
                )
            )
            // Only plans built with recommended set to true get the badge; in this list that is
            // the yearly plan.
            if (plan.recommended) {
                Spacer(modifier = Modifier.width(5.dp))
                RecommendBadge(background = AppTheme.Colors.accent, contentColor = VipInkColor)
            }
        }
        // The price is one line without an ellipsis, so text that is too wide is clipped.
        Text(
            text = plan.price,
            maxLines = 1,
            style = SpTextStyle(
                px = 15.sp,
                fontWeight = FontWeight.SemiBold,
                color = AppTheme.Colors.textPrimary
            )
        )
        Text(
            text = plan.description,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = SpTextStyle(
                px = 11.sp,
                color = AppTheme.Colors.textSecondary
            )
        )
    }
}

/** The plan list as PaymentResultAction names it: [onPay] gets the chosen plan's id. */
@Composable
fun PlanList(onPay: V4.c_2) = PlanSelector(onPay = { onPay.invoke(it.id) })

/**
 * The two plans are rebuilt on every composition, but selectedId is remembered and starts as
 * "yearly".
 */
@Composable
fun PlanSelector(onPay: (MembershipPlan) -> Unit, onPlay: ((MembershipPlan) -> Unit)? = null) {
    val plans = listOf(
        MembershipPlan("yearly", "年度会员", "¥118 / 年", "限时优惠，更划算", true),
        MembershipPlan("monthly", "月度会员", "¥12 / 月", "按月付费，灵活", false)
    )
    var selectedId by remember { mutableStateOf("yearly") }
    // 找不到已选 id 时退回第一个套餐
    val selected = plans.firstOrNull { it.id == selectedId } ?: plans.first()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Each card gets an equal share of the row. A tap stores that plan's id, and the next
            // composition moves the selected style. For example, tapping the monthly card sets
            // "monthly", so only the second card matches selected.id.
            plans.forEach { plan ->
                PlanCard(
                    plan = plan,
                    selected = plan.id == selected.id,
                    modifier = Modifier.weight(1f),
                    onClick = { selectedId = plan.id }
                )
            }
        }
        // While paying is true, a progress text replaces the pay button, so the button cannot be
        // pressed again until paying goes false.
        if (PaymentStatus.paying.value) {
            Text(
                text = "正在拉起微信支付…",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                textAlign = TextAlign.Center,
                style = SpTextStyle(
                    px = 12.5.sp,
                    color = AppTheme.Colors.textSecondary
                )
            )
        } else {
            // onPay receives the whole MembershipPlan that is selected at the moment of the tap.
            PayButton(text = "立即开通 · 微信支付", onClick = { onPay(selected) })
        }
        // Google Play's subscription for the same plan, and the billing error (setup or product query) under it
        if (onPlay != null) {
            SecondaryButton("Google Play 订阅", { onPlay(selected) }, Modifier.fillMaxWidth())
            // This error text exists only alongside the Play button. When onPlay is null, as in
            // PlanList, the text is hidden even if errorState holds a message.
            BillingManager.errorState.value?.let { Text(it, Modifier.fillMaxWidth(), textAlign = TextAlign.Center,
                style = SpTextStyle(px = 11.sp, color = AppTheme.Colors.textHint)) }
        }
        // The payment error is shown last whether or not onPlay is set, and a null value hides it.
        val error = PaymentStatus.errorMessage.value
        if (error != null) {
            Text(
                text = error,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = SpTextStyle(
                    px = 11.sp,
                    color = AppTheme.Colors.textHint
                )
            )
        }
    }
}
