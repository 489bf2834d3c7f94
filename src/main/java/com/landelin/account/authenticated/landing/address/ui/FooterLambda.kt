/*
 * Binds a CTA state, an enabled flag and two callbacks to footer, exposing the call as a
 * parameterless composable function object.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import com.landelin.account.authenticated.landing.address.viewmodel.AddressCTAState

internal class FooterLambda (
   private val state: AddressCTAState,
   private val enabled: Boolean,
   private val onAction: (AddressCTAButtonActions) -> Unit,
   private val onClick: () -> Unit,
) : @Composable () -> Unit {
   @Composable
   override operator fun invoke() {
      // All four captured values are passed through by name, unchanged.
      footer(
         state = state,
         enabled = enabled,
         onAction = onAction,
         onClick = onClick
      )
   }
}
