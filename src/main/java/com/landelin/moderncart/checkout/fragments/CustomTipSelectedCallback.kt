/*
 * Handles a custom tip choice. It marks the tip widget as the other-tip state, stores the title on
 * the fragment, and requests tip text for that title.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.reusuableui.widget.TipState

class CustomTipSelectedCallback(private val fragment: ModernCheckoutFragment) : (String) -> Unit {
  override fun invoke(title: String) {
    fragment.binding?.tipInfoWidget?.setTipBackground(TipState.OTHER_TIP)
    fragment.defaultTitle = title
    // The check passes only on an explicit false, so a null binding also skips showing the
    // spinner.
    if (fragment.binding?.progressSpinner?.isShown == false) {
      fragment.setSpinnerVisibility(View.VISIBLE)
    }
    fragment.checkoutViewModel.fetchTipTextContent(title)
  }
}
