/*
 * Composable extension on the checkout fragment that draws the progress button from the fragment's
 * button state flow, collected only while the lifecycle is active. On click it enables the button,
 * then either posts an address-change success event or starts a full address validation. Either
 * way, the outcome reaches the fragment through the view model.
 */
package com.landelin.moderncart.checkout.fragments

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.landelin.core.event.EventWrapper
import com.landelin.moderncart.checkout.viewmodel.ModernCheckoutViewModel
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.checkout.model.domain.CheckoutAddressChangeState
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonWidget

@Composable
fun ModernCheckoutFragment.ModernCheckoutButton() {
  ProgressIndicatorButtonWidget(
    state = buttonState.collectAsStateWithLifecycle().value,
    onClick = {
      setButtonEnabled(true)
      val viewModel = checkoutViewModel
      val sessionUtil = viewModel.sessionUtil
      // Already validated addresses report success directly; otherwise the complete address is validated
      if (sessionUtil.isAddressValidated()) {
        viewModel.addressChangeState.postValue(EventWrapper(CheckoutAddressChangeState.Success(true)))
      } else {
        // The session's address details become an address model, then a request, before validation
        // with the COMPLETE type.
        viewModel.validateAddress(
          AddressType.COMPLETE,
          viewModel.buildAddressRequest(ModernCheckoutViewModel.toAddressModel(sessionUtil.getAddressDetails()))
        )
      }
    }
  )
}
