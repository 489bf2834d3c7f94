package com.landelin.cart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for dialog_cart_delete.xml
 */
public final class DialogCartDeleteBinding implements ViewBinding {

  /**
   * getRoot returns this field. It is the only view this binding keeps.
   */
  public final ConstraintLayout rootView;

  @Override
  public final View getRoot() {
    return rootView;
  }

  public DialogCartDeleteBinding(
    ConstraintLayout rootView,
    AppCompatButton skipButton,
    AppCompatButton buyNowButton,
    AppCompatButton makeGiftButton) {
    this.rootView = rootView;
  }
}
