/*
 * Sealed set of four delivery options, so a when over it can be exhaustive.
 */
package com.landelin.shop.pdp.viewmodel

sealed interface DeliveryMethod
{
  data object ShipToHome : DeliveryMethod

  data object PickUp : DeliveryMethod

  data object SameDay : DeliveryMethod

  data object None : DeliveryMethod
}
