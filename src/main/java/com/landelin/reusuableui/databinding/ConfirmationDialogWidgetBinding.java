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

/** View binding for res/layout/confirmation_dialog_widget.xml. Two versions of the dialog helpers (AlertDialogUtil, CustomAlertDialog) name its views differently: the alias fields hold the same views under their names. */
public final class ConfirmationDialogWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogLink;

  @NonNull
  public final AppCompatTextView dialogMessage;

  @NonNull
  public final AppCompatButton dialogConfirm;

  @NonNull
  public final AppCompatButton dialogDismiss;

  /** The dialogLink view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatTextView title;

  /** The dialogLink view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatTextView txtTitleConfirmationDialog;

  /** The dialogMessage view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatTextView message;

  /** The dialogMessage view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatTextView txtContentConfirmationDialog;

  /** The dialogConfirm view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatButton yesBtn;

  /** The dialogConfirm view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatButton txtYes;

  /** The dialogDismiss view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatButton noBtn;

  /** The dialogDismiss view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatButton txtNo;

  public ConfirmationDialogWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView dialogLink, @NonNull AppCompatTextView dialogMessage, @NonNull AppCompatButton dialogConfirm, @NonNull AppCompatButton dialogDismiss) {
    this.rootView = rootView;
    this.dialogLink = dialogLink;
    this.dialogMessage = dialogMessage;
    this.dialogConfirm = dialogConfirm;
    this.dialogDismiss = dialogDismiss;
    this.title = dialogLink;
    this.txtTitleConfirmationDialog = dialogLink;
    this.message = dialogMessage;
    this.txtContentConfirmationDialog = dialogMessage;
    this.yesBtn = dialogConfirm;
    this.txtYes = dialogConfirm;
    this.noBtn = dialogDismiss;
    this.txtNo = dialogDismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationDialogWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationDialogWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirmation_dialog_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationDialogWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialogLink;
      AppCompatTextView dialogLink = ViewBindings.findChildViewById(rootView, id);
      if (dialogLink == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      AppCompatTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogConfirm;
      AppCompatButton dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialogDismiss;
      AppCompatButton dialogDismiss = ViewBindings.findChildViewById(rootView, id);
      if (dialogDismiss == null) {
        break missingId;
      }

      return new ConfirmationDialogWidgetBinding((ConstraintLayout) rootView, dialogLink, dialogMessage, dialogConfirm, dialogDismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
