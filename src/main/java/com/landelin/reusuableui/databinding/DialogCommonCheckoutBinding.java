package com.landelin.reusuableui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogCommonCheckoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public DialogCommonCheckoutBinding(ConstraintLayout rootView,
      AppCompatTextView dialogCheckoutUserChoice,
      AppCompatButton dialogCheckoutCancel,
      AppCompatButton dialogCheckoutSystemChoice,
      AppCompatTextView dialogCheckoutMessage) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
