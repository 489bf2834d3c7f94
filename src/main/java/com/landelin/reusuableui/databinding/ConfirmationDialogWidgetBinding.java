package com.landelin.reusuableui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConfirmationDialogWidgetBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ConfirmationDialogWidgetBinding(ConstraintLayout rootView,
      AppCompatTextView dialogLink, AppCompatButton dialogConfirm,
      AppCompatButton dialogDismiss, AppCompatTextView dialogMessage) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
