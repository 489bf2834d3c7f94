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

/** View binding for res/layout/dialog_common_checkout.xml. Two versions of the dialog helpers (AlertDialogUtil, CustomAlertDialog) name its views differently: the alias fields hold the same views under their names. */
public final class DialogCommonCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogCheckoutUserChoice;

  @NonNull
  public final AppCompatTextView dialogCheckoutMessage;

  @NonNull
  public final AppCompatButton dialogCheckoutSystemChoice;

  @NonNull
  public final AppCompatButton dialogCheckoutCancel;

  /** The dialogCheckoutUserChoice view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatTextView title;

  /** The dialogCheckoutUserChoice view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatTextView txtTitleConfirmationDialog;

  /** The dialogCheckoutMessage view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatTextView message;

  /** The dialogCheckoutMessage view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatTextView txtContentConfirmationDialog;

  /** The dialogCheckoutSystemChoice view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatButton yesBtn;

  /** The dialogCheckoutSystemChoice view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatButton txtYes;

  /** The dialogCheckoutCancel view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatButton noBtn;

  /** The dialogCheckoutCancel view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatButton txtNo;

  public DialogCommonCheckoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView dialogCheckoutUserChoice, @NonNull AppCompatTextView dialogCheckoutMessage, @NonNull AppCompatButton dialogCheckoutSystemChoice, @NonNull AppCompatButton dialogCheckoutCancel) {
    this.rootView = rootView;
    this.dialogCheckoutUserChoice = dialogCheckoutUserChoice;
    this.dialogCheckoutMessage = dialogCheckoutMessage;
    this.dialogCheckoutSystemChoice = dialogCheckoutSystemChoice;
    this.dialogCheckoutCancel = dialogCheckoutCancel;
    this.title = dialogCheckoutUserChoice;
    this.txtTitleConfirmationDialog = dialogCheckoutUserChoice;
    this.message = dialogCheckoutMessage;
    this.txtContentConfirmationDialog = dialogCheckoutMessage;
    this.yesBtn = dialogCheckoutSystemChoice;
    this.txtYes = dialogCheckoutSystemChoice;
    this.noBtn = dialogCheckoutCancel;
    this.txtNo = dialogCheckoutCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonCheckoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialogCheckoutUserChoice;
      AppCompatTextView dialogCheckoutUserChoice = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckoutUserChoice == null) {
        break missingId;
      }

      id = R.id.dialogCheckoutMessage;
      AppCompatTextView dialogCheckoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckoutMessage == null) {
        break missingId;
      }

      id = R.id.dialogCheckoutSystemChoice;
      AppCompatButton dialogCheckoutSystemChoice = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckoutSystemChoice == null) {
        break missingId;
      }

      id = R.id.dialogCheckoutCancel;
      AppCompatButton dialogCheckoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckoutCancel == null) {
        break missingId;
      }

      return new DialogCommonCheckoutBinding((ConstraintLayout) rootView, dialogCheckoutUserChoice, dialogCheckoutMessage, dialogCheckoutSystemChoice, dialogCheckoutCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
