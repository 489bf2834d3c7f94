package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/avs_failed_dialog.xml. Two versions of the dialog helpers (AlertDialogUtil, CustomAlertDialog) name its views differently: the alias fields hold the same views under their names. */
public final class AvsFailedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogMessage;

  @NonNull
  public final AppCompatButton dialogCheckoutCancel;

  /** The dialogMessage view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatTextView message;

  /** The dialogMessage view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatTextView txtTitleAvsDialog;

  /** The dialogCheckoutCancel view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatButton button;

  /** The dialogCheckoutCancel view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatButton txtOkayAvsDialog;

  public AvsFailedDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView dialogMessage, @NonNull AppCompatButton dialogCheckoutCancel) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.dialogCheckoutCancel = dialogCheckoutCancel;
    this.message = dialogMessage;
    this.txtTitleAvsDialog = dialogMessage;
    this.button = dialogCheckoutCancel;
    this.txtOkayAvsDialog = dialogCheckoutCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvsFailedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvsFailedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avs_failed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvsFailedDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialogMessage;
      AppCompatTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogCheckoutCancel;
      AppCompatButton dialogCheckoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckoutCancel == null) {
        break missingId;
      }

      return new AvsFailedDialogBinding((ConstraintLayout) rootView, dialogMessage, dialogCheckoutCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
