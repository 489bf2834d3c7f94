package com.landelin.reusuableui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only the ConstraintLayout root is kept, and getRoot() returns exactly that view.
 */
public final class AvsFailedDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public AvsFailedDialogBinding(ConstraintLayout rootView,
      AppCompatTextView dialogMessage,
      AppCompatButton dialogCheckoutCancel) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
