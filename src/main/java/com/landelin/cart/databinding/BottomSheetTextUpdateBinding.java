/*
 * Gives typed access to a bottom sheet with a title, a close icon, an EditTextWidget and a save
 * button under a LinearLayout root. inflate builds the view tree and hands its root to bind. bind
 * looks the four children up in order and returns a binding only when all of them exist; otherwise
 * it throws a NullPointerException that names the first missing id.
 */
package com.landelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.cart.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.landelin.reusuableui.widget.EditTextWidget;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;

/** ViewBinding for bottom_sheet_text_update.xml. */
public final class BottomSheetTextUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final EditTextWidget phoneNumberContainer;

  @NonNull
  public final EmbeddedProgressIndicatorButton saveButton;

  /**
   * Private because bind is the only caller, and bind passes each reference only after checking it
   * is non-null.
   */
  private BottomSheetTextUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView closeIcon, @NonNull EditTextWidget phoneNumberContainer, @NonNull EmbeddedProgressIndicatorButton saveButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.phoneNumberContainer = phoneNumberContainer;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTextUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTextUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_text_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTextUpdateBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups below decides which id is reported when several are missing; for
    // example, if both closeIcon and saveButton are absent, the message names closeIcon.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.phoneNumberContainer;
      EditTextWidget phoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer == null) {
        break missingId;
      }
      id = R.id.saveButton;
      EmbeddedProgressIndicatorButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      // Casting throws ClassCastException when the root passed in is not a LinearLayout.
      return new BottomSheetTextUpdateBinding((LinearLayout) rootView, titleText, closeIcon, phoneNumberContainer, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
