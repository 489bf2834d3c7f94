/*
 * Events the preferences overview screen sends to its host: app bar and dialog events wrap widget
 * events, and item clicks carry preference and category ids.
 */
package com.landelin.account.authenticated.preferences

import com.landelin.reusuableui.widget.AlertDialogEvent
import com.landelin.reusuableui.widget.AppBarEvents

sealed interface OverviewScreenEvent {
    class AppBarEvent(val appBarEvent: AppBarEvents): OverviewScreenEvent
    class DialogEvent(val dialogEvent: AlertDialogEvent): OverviewScreenEvent
    class ItemClick(val preferenceId: Int, val categoryId: Int): OverviewScreenEvent
}
