/*
 * Outcomes that DrawEntryBillingAddressViewModel posts after a billing address save attempt.
 */
package com.landelin.shop.pdp.viewmodel

sealed interface DrawEntryBillingAddressResult
{
  data object AddressSubmissionSuccess : DrawEntryBillingAddressResult

  // Built as address line one and zip, e.g. "12 Oak Rd, 90210".
  data class AddressVerificationFailed(val avsFailedAddress : String): DrawEntryBillingAddressResult

  data class AddressSubmissionFailed(
      val title: String,
      val message: String,
      val actionLabel: String
  ) : DrawEntryBillingAddressResult
}
