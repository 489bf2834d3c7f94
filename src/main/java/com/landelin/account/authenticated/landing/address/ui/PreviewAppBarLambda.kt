/*
 * Composable preview content that renders buildToolBar with a fixed-title toolbar state.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import com.landelin.account.authenticated.landing.address.viewmodel.ToolbarState

internal class PreviewAppBarLambda : @Composable () -> Unit {
   @Composable
   override operator fun invoke() {
      // Only title is set, so every other ToolbarState field keeps its default.
      buildToolBar(
         state = ToolbarState(title = "Add New Address"),
         onAction = PreviewAppBar1,
         onBack = PreviewAppBar2,
      )
   }
}
