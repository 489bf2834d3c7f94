/*
 * Builds the NavDirections the modern checkout screen uses to leave for other destinations. Every
 * factory but one wraps a fixed action id in ActionOnlyNavDirections, which carries no arguments.
 * The delivery speed factory instead returns a private data class that puts the group index into
 * the bundle. Callers see only the NavDirections interface and hand it to a NavController.
 */
package com.landelin.moderncart.checkout.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.landelin.cart.R

/**
 * Moves out of the modern checkout, as declared in res/navigation/moderncart_graph.xml.
 */
public class ModernCheckoutFragmentDirections private constructor() {
  /** The delivery speed sheet of the group at [productId] (its "currentPosition" argument). */
  private data class ActionModernDeliverySpeedFragment(
    public val productId: Int = 0
  ) : NavDirections {
    /**
     * The action id is fixed for the class; only the bundle changes between instances.
     */
    public override val actionId: Int = R.id.action_modernCheckoutFragment_to_modernDeliverySpeedBottomSheetFragment

    /**
     * The bundle is built anew on each read, with productId stored under "currentPosition". For
     * example, actionModernDeliverySpeedFragment(2) yields currentPosition = 2, and the default 0
     * is written too.
     */
    public override val arguments: Bundle
      get() = Bundle().apply { putInt("currentPosition", productId) }
  }

  public companion object {
    public fun actionModernCheckoutFragmentToModernCartFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_modernCheckoutFragment_to_modernCartFragment)

    public fun actionModernCheckoutFragmentToTipAmountInfoBottomSheetDialog(): NavDirections =
      ActionOnlyNavDirections(R.id.action_modernCheckoutFragment_to_tipAmountInfoBottomSheetDialog)

    public fun actionModernCheckoutFragmentToModernCheckoutPlaceOrderFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_modernCheckoutFragment_to_modernCheckoutPlaceOrderFragment)

    public fun actionModernCheckoutFragmentToVerify123Fragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_modernCheckoutFragment_to_verify123Fragment)

    /**
     * Without an argument, the sheet gets currentPosition 0.
     */
    public fun actionModernDeliverySpeedFragment(productId: Int = 0): NavDirections =
      ActionModernDeliverySpeedFragment(productId)

    /**
     * Opens the address list sheet; the factory name and the action id name differ.
     */
    public fun actionNavCheckoutToAddressBookBottomSheet(): NavDirections =
      ActionOnlyNavDirections(R.id.action_modernCheckoutFragment_to_modernAddressListBottomSheetFragment)

    public fun actionNavModernCheckoutToAddEditAddressFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_modernCheckoutFragment_to_modernDeliveryAddressBottomSheetFragment)

    public fun actionNavModernCheckoutToBillingAddressFragment2(): NavDirections =
      ActionOnlyNavDirections(R.id.action_modernCheckoutFragment_to_modernBillingAddressBottomSheetFragment)

    public fun actionNavModernCheckoutToContactInformationFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_modernCheckoutFragment_to_modernContactBottomSheetFragment)
  }
}
