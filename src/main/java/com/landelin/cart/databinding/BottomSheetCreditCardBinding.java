/*
 * Holds typed references to the eleven required views of the bottom_sheet_credit_card layout: the
 * card inputs, save controls, icons, and one view bound from keyboardSpacer. inflate produces the
 * layout root, and bind resolves each child by id in declaration order. bind throws with the first
 * missing id's resource name, and the root must be a LinearLayout.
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import com.landelin.reusuableui.widget.EditTextWidget;

/** ViewBinding for bottom_sheet_credit_card.xml. */
public final class BottomSheetCreditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView scanCardButton;

  /**
   * cardNumber, expirationDate and cvv are EditTextWidget instances; the binding only references
   * them and reads none of their text.
   */
  @NonNull
  public final EditTextWidget cardNumber;

  @NonNull
  public final EditTextWidget expirationDate;

  @NonNull
  public final EditTextWidget cvv;

  @NonNull
  public final ImageView cvvInfo;

  @NonNull
  public final CheckBox saveCard;

  @NonNull
  public final AppCompatButton saveButton;

  /**
   * Bound from R.id.keyboardSpacer, so the field name and the layout id differ. A rename of that
   * id in the layout must be matched in bind.
   */
  @NonNull
  public final View h;

  /**
   * Private so that a binding exists only once bind has found every view.
   */
  private BottomSheetCreditCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView backButton, @NonNull ImageView cardIcon, @NonNull TextView scanCardButton, @NonNull EditTextWidget cardNumber, @NonNull EditTextWidget expirationDate, @NonNull EditTextWidget cvv, @NonNull ImageView cvvInfo, @NonNull CheckBox saveCard, @NonNull AppCompatButton saveButton, @NonNull View h) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.backButton = backButton;
    this.cardIcon = cardIcon;
    this.scanCardButton = scanCardButton;
    this.cardNumber = cardNumber;
    this.expirationDate = expirationDate;
    this.cvv = cvv;
    this.cvvInfo = cvvInfo;
    this.saveCard = saveCard;
    this.saveButton = saveButton;
    this.h = h;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root, which bind needs. parent
    // must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCreditCardBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each null lookup jump straight to the exception, skipping later
    // lookups and the constructor.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }
      id = R.id.scanCardButton;
      TextView scanCardButton = ViewBindings.findChildViewById(rootView, id);
      if (scanCardButton == null) {
        break missingId;
      }
      id = R.id.cardNumber;
      EditTextWidget cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }
      id = R.id.expirationDate;
      EditTextWidget expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }
      id = R.id.cvv;
      EditTextWidget cvv = ViewBindings.findChildViewById(rootView, id);
      if (cvv == null) {
        break missingId;
      }
      id = R.id.cvvInfo;
      ImageView cvvInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvvInfo == null) {
        break missingId;
      }
      id = R.id.saveCard;
      CheckBox saveCard = ViewBindings.findChildViewById(rootView, id);
      if (saveCard == null) {
        break missingId;
      }
      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      // The last lookup; its id differs from the name of the field it fills.
      id = R.id.keyboardSpacer;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }
      // Throws ClassCastException here if the root handed to bind is not a LinearLayout.
      return new BottomSheetCreditCardBinding((LinearLayout) rootView, closeButton, backButton, cardIcon, scanCardButton, cardNumber, expirationDate, cvv, cvvInfo, saveCard, saveButton, h);
    }
    // id still holds the failed lookup's id, which is turned into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
