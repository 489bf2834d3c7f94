/*
 * Three states for a call-to-action widget: out of store, in store, or not enabled.
 */
package com.landelin.shop.widget

sealed class CTAWidgetState {
  data class OutOfStore(val title: String, val actionText: String) : CTAWidgetState()
  data class InStore(val title: String, val actionText: String) : CTAWidgetState()
  object NotEnabled : CTAWidgetState()
}
