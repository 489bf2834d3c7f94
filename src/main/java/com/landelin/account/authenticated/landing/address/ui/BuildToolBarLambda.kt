/*
 * Binds a toolbar state plus action and back callbacks to buildToolBar, exposing the call as a
 * parameterless composable function object.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import com.landelin.account.authenticated.landing.address.viewmodel.ToolbarState

internal class BuildToolBarLambda (
   private val state: ToolbarState,
   private val onAction: (ToolbarActions) -> Unit,
   private val onBack: () -> Unit,
) : @Composable () -> Unit {
   @Composable
   override operator fun invoke() {
      buildToolBar(state = state, onAction = onAction, onBack = onBack)
   }
}
