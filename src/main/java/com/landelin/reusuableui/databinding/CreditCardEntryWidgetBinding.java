/*
 * Binds twelve views of a card entry form: a scan row with icon, text and divider; a details
 * container with number, expiry and CVV inputs; and a save row with text, divider and a
 * SwitchCompat. inflate places the layout's views inside the given parent and binds that parent,
 * so getRoot returns the caller's container. bind walks the ids in field order. It either returns
 * a binding with all twelve set or throws, naming the first one it could not find.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;
import com.landelin.reusuableui.widget.EditTextWidget;

/** View binding for res/layout/credit_card_entry_widget.xml. */
public final class CreditCardEntryWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The lookup searches the whole subtree under the root, so this container and any views nested
   * in it are found independently, whatever their depth.
   */
  @NonNull
  public final LinearLayout scanCardContainer;

  @NonNull
  public final ImageView scanCardIcon;

  @NonNull
  public final TextView scanCardText;

  /**
   * Typed as plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View scanCardDivider;

  @NonNull
  public final LinearLayout cardDetailsContainer;

  @NonNull
  public final EditTextWidget cardNumberContainer;

  @NonNull
  public final EditTextWidget expireDateContainer;

  @NonNull
  public final EditTextWidget cvvContainer;

  @NonNull
  public final LinearLayout saveCardContainer;

  @NonNull
  public final TextView saveCardText;

  @NonNull
  public final View saveCardDivider;

  @NonNull
  public final SwitchCompat saveCardSwitch;

  /**
   * Stores the twelve references as given. Nothing here checks for null, so only bind guarantees
   * that every field is set.
   */
  public CreditCardEntryWidgetBinding(@NonNull View rootView, @NonNull LinearLayout scanCardContainer, @NonNull ImageView scanCardIcon, @NonNull TextView scanCardText, @NonNull View scanCardDivider, @NonNull LinearLayout cardDetailsContainer, @NonNull EditTextWidget cardNumberContainer, @NonNull EditTextWidget expireDateContainer, @NonNull EditTextWidget cvvContainer, @NonNull LinearLayout saveCardContainer, @NonNull TextView saveCardText, @NonNull View saveCardDivider, @NonNull SwitchCompat saveCardSwitch) {
    this.rootView = rootView;
    this.scanCardContainer = scanCardContainer;
    this.scanCardIcon = scanCardIcon;
    this.scanCardText = scanCardText;
    this.scanCardDivider = scanCardDivider;
    this.cardDetailsContainer = cardDetailsContainer;
    this.cardNumberContainer = cardNumberContainer;
    this.expireDateContainer = expireDateContainer;
    this.cvvContainer = cvvContainer;
    this.saveCardContainer = saveCardContainer;
    this.saveCardText = saveCardText;
    this.saveCardDivider = saveCardDivider;
    this.saveCardSwitch = saveCardSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardEntryWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull mark alone does not reject null at run time. This check makes a null parent
    // fail at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and the two-argument form, the inflater adds the views to parent
    // itself. The returned view is unused because bind works from parent.
    inflater.inflate(R.layout.credit_card_entry_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static CreditCardEntryWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves the block with the id that failed. For
    // example, if cvvContainer and saveCardSwitch are both absent, the message names cvvContainer
    // because it is checked earlier.
    missingId: {
      id = R.id.scanCardContainer;
      LinearLayout scanCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanCardContainer == null) {
        break missingId;
      }

      id = R.id.scanCardIcon;
      ImageView scanCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanCardIcon == null) {
        break missingId;
      }

      id = R.id.scanCardText;
      TextView scanCardText = ViewBindings.findChildViewById(rootView, id);
      if (scanCardText == null) {
        break missingId;
      }

      id = R.id.scanCardDivider;
      View scanCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (scanCardDivider == null) {
        break missingId;
      }

      id = R.id.cardDetailsContainer;
      LinearLayout cardDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsContainer == null) {
        break missingId;
      }

      id = R.id.cardNumberContainer;
      EditTextWidget cardNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberContainer == null) {
        break missingId;
      }

      id = R.id.expireDateContainer;
      EditTextWidget expireDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (expireDateContainer == null) {
        break missingId;
      }

      id = R.id.cvvContainer;
      EditTextWidget cvvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvvContainer == null) {
        break missingId;
      }

      id = R.id.saveCardContainer;
      LinearLayout saveCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveCardContainer == null) {
        break missingId;
      }

      id = R.id.saveCardText;
      TextView saveCardText = ViewBindings.findChildViewById(rootView, id);
      if (saveCardText == null) {
        break missingId;
      }

      id = R.id.saveCardDivider;
      View saveCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (saveCardDivider == null) {
        break missingId;
      }

      id = R.id.saveCardSwitch;
      // The result type is inferred from the variable, so a view under this id that is not a
      // SwitchCompat throws ClassCastException instead of the missing-view error.
      SwitchCompat saveCardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (saveCardSwitch == null) {
        break missingId;
      }

      return new CreditCardEntryWidgetBinding(rootView, scanCardContainer, scanCardIcon, scanCardText, scanCardDivider, cardDetailsContainer, cardNumberContainer, expireDateContainer, cvvContainer, saveCardContainer, saveCardText, saveCardDivider, saveCardSwitch);
    }
    // Runs only after a break; the failing id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
