/*
 * Suspending startup step whose only work is resolving the campaign banner.
 */
package app.ui

suspend fun startupTask() {
    CampaignRepository.resolveBanner()
}
