/*
 * Event handler that ignores every event, letting the preview composable render without callbacks.
 */
package com.landelin.account.debug.view

object PreviewMarketingPreviewWidgetOnEvent: (DebugViewEvent) -> Unit {
    override fun invoke(event: DebugViewEvent) {}
}
