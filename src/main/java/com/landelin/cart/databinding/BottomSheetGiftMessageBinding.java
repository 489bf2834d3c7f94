/*
 * Inflates and binds the bottom_sheet_gift_message layout, with nine required children beneath a
 * LinearLayout root: one close ImageView, three EditTextWidget fields, three AppCompatButtons and
 * two EmbeddedProgressIndicatorButtons. inflate hands the inflated root to bind, which resolves
 * the ids in the order the fields are declared. bind returns a binding only when every id was
 * found. A missing id ends bind with a NullPointerException carrying that id's resource name, so
 * every public field of a returned instance is non-null.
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
import androidx.appcompat.widget.AppCompatButton;
import com.landelin.reusuableui.widget.EditTextWidget;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;

/** ViewBinding for bottom_sheet_gift_message.xml. */
public final class BottomSheetGiftMessageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(); the other views are public final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditTextWidget nameEditText;

  @NonNull
  public final EditTextWidget emailEditText;

  @NonNull
  public final EditTextWidget messageEditText;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatButton skipButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final EmbeddedProgressIndicatorButton addMessageButton;

  @NonNull
  public final EmbeddedProgressIndicatorButton updateMessageButton;

  /**
   * Only bind calls this, after it has confirmed all nine views are present.
   */
  private BottomSheetGiftMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull EditTextWidget nameEditText, @NonNull EditTextWidget emailEditText, @NonNull EditTextWidget messageEditText, @NonNull AppCompatButton saveButton, @NonNull AppCompatButton skipButton, @NonNull AppCompatButton cancelButton, @NonNull EmbeddedProgressIndicatorButton addMessageButton, @NonNull EmbeddedProgressIndicatorButton updateMessageButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.nameEditText = nameEditText;
    this.emailEditText = emailEditText;
    this.messageEditText = messageEditText;
    this.saveButton = saveButton;
    this.skipButton = skipButton;
    this.cancelButton = cancelButton;
    this.addMessageButton = addMessageButton;
    this.updateMessageButton = updateMessageButton;
  }

  /**
   * Returns the LinearLayout root that bind cast and stored, not a parent container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the caller is responsible for placing the
   * returned root.
   */
  @NonNull
  public static BottomSheetGiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater never attaches the view here; if attachToParent is true, the root is added to
   * parent by hand, which needs parent to be non-null.
   */
  @NonNull
  public static BottomSheetGiftMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from returning the parent, so the value passed to bind is this
    // layout's own root.
    View root = inflater.inflate(R.layout.bottom_sheet_gift_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves nine ids in sequence, with the lookup order fixing which id is reported. If both
   * addMessageButton and updateMessageButton are missing, only addMessageButton is named, because
   * its failed lookup breaks out before updateMessageButton is searched.
   */
  @NonNull
  public static BottomSheetGiftMessageBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so it always names the view currently being searched when the
    // block is left.
    int id;
    // A failed lookup breaks out of this labeled block to the exception code, skipping
    // construction entirely.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.nameEditText;
      EditTextWidget nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }
      id = R.id.emailEditText;
      EditTextWidget emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }
      id = R.id.messageEditText;
      EditTextWidget messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }
      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.skipButton;
      AppCompatButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.addMessageButton;
      EmbeddedProgressIndicatorButton addMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (addMessageButton == null) {
        break missingId;
      }
      id = R.id.updateMessageButton;
      EmbeddedProgressIndicatorButton updateMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (updateMessageButton == null) {
        break missingId;
      }
      // All nine lookups returned views; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new BottomSheetGiftMessageBinding((LinearLayout) rootView, closeButton, nameEditText, emailEditText, messageEditText, saveButton, skipButton, cancelButton, addMessageButton, updateMessageButton);
    }
    // Builds the message from the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
