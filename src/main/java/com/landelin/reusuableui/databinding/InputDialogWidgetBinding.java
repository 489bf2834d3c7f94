package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/input_dialog_widget.xml. Two versions of the dialog helpers (AlertDialogUtil, CustomAlertDialog) name its views differently: the alias fields hold the same views under their names. */
public final class InputDialogWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvPlaceHolder;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton positiveButton;

  /** The title view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatTextView titleText;

  /** The title view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatTextView titleView;

  /** The title view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatTextView tipInputDialogWidgetTitleTv;

  /** The tvMessage view, under the name another version of the callers uses. */
  @NonNull
  public final TextView messageText;

  /** The etInput view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatEditText inputEditText;

  /** The etInput view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatEditText inputField;

  /** The etInput view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatEditText tipInputDialogWidgetEditText;

  /** The icon view, under the name another version of the callers uses. */
  @NonNull
  public final ImageView imageView;

  /** The tvPlaceHolder view, under the name another version of the callers uses. */
  @NonNull
  public final TextView hintText;

  /** The tvPlaceHolder view, under the name another version of the callers uses. */
  @NonNull
  public final TextView infoView;

  /** The tvPlaceHolder view, under the name another version of the callers uses. */
  @NonNull
  public final TextView placeholderTv;

  /** The negativeButton view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatButton cancelButton;

  /** The positiveButton view, under the name another version of the callers uses. */
  @NonNull
  public final AppCompatButton confirmButton;

  public InputDialogWidgetBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView title, @NonNull TextView tvMessage, @NonNull AppCompatEditText etInput, @NonNull ImageView icon, @NonNull TextView tvPlaceHolder, @NonNull AppCompatButton negativeButton, @NonNull AppCompatButton positiveButton) {
    this.rootView = rootView;
    this.title = title;
    this.tvMessage = tvMessage;
    this.etInput = etInput;
    this.icon = icon;
    this.tvPlaceHolder = tvPlaceHolder;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleText = title;
    this.titleView = title;
    this.tipInputDialogWidgetTitleTv = title;
    this.messageText = tvMessage;
    this.inputEditText = etInput;
    this.inputField = etInput;
    this.tipInputDialogWidgetEditText = etInput;
    this.imageView = icon;
    this.hintText = tvPlaceHolder;
    this.infoView = tvPlaceHolder;
    this.placeholderTv = tvPlaceHolder;
    this.cancelButton = negativeButton;
    this.confirmButton = positiveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_dialog_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.etInput;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvPlaceHolder;
      TextView tvPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolder == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new InputDialogWidgetBinding((RelativeLayout) rootView, title, tvMessage, etInput, icon, tvPlaceHolder, negativeButton, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
