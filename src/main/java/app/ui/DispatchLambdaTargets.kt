package app.ui

import R.Composer

// The composables DispatchLambda's restart kinds (0-12, 14-19, 21) call back, in the shape they call (changed, composer).
// No file of the first commit holds their bodies and nothing in the program composes them, so no restart reaches
// them; they stand as names only.

fun PaywallSource(changed: Int, composer: Composer) = Unit
fun ChatInput(changed: Int, composer: Composer) = Unit
fun SettingsPlanCard(changed: Int, composer: Composer) = Unit
fun EncryptingIndicator(changed: Int, composer: Composer) = Unit
fun NoAnimation(changed: Int, composer: Composer) = Unit
fun VerificationAnimation(changed: Int, composer: Composer) = Unit
fun FadeInIndicator(changed: Int, composer: Composer) = Unit
fun DecryptingIndicator(changed: Int, composer: Composer) = Unit
fun FadeOutIndicator(changed: Int, composer: Composer) = Unit
fun SyncingIndicator(changed: Int, composer: Composer) = Unit
fun EmptyAnimation(changed: Int, composer: Composer) = Unit
fun HugeGlyphBack(changed: Int, composer: Composer) = Unit
fun LabelCrystalSource(changed: Int, composer: Composer) = Unit
fun CryptoExpRow(changed: Int, composer: Composer) = Unit
fun WaitingContent(changed: Int, composer: Composer) = Unit
fun CryptoExpHeader(changed: Int, composer: Composer) = Unit
fun SectionHeader(changed: Int, composer: Composer) = Unit
fun ScreenNavigator(changed: Int, composer: Composer) = Unit
fun HomeScreen(changed: Int, composer: Composer) = Unit
