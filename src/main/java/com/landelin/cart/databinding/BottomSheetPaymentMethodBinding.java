/*
 * Inflates and binds the bottom_sheet_payment_method layout, holding nine required views beneath a
 * LinearLayout root plus one optional FrameLayout. bind looks up the nine required ids in order
 * and throws a NullPointerException naming the first absent one. Once all nine are found, it
 * constructs the binding and only then fills paypalContainer with a plain findViewById lookup. A
 * missing paypalContainer does not throw; the field is simply left null. Unlike the other fields,
 * paypalContainer is neither final nor @NonNull.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.landelin.reusuableui.widget.CheckoutContainerWidget;

/** ViewBinding for bottom_sheet_payment_method.xml. */
public final class BottomSheetPaymentMethodBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot(), typed as LinearLayout because bind casts the root to
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout payPalOption;

  @NonNull
  public final ImageView payPalIcon;

  @NonNull
  public final TextView payPalText;

  @NonNull
  public final LinearLayout savedCardGroup;

  @NonNull
  public final CheckoutContainerWidget creditCardContainer;

  @NonNull
  public final View savedCardDivider;

  @NonNull
  public final FrameLayout progressBar;

  /** Overlay shown while PayPal launches (looked up by id after bind). */
  public FrameLayout paypalContainer;

  /**
   * paypalContainer is not a parameter, so it stays null until bind assigns it after construction.
   */
  private BottomSheetPaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView, @NonNull ImageView closeImage, @NonNull LinearLayout payPalOption, @NonNull ImageView payPalIcon, @NonNull TextView payPalText, @NonNull LinearLayout savedCardGroup, @NonNull CheckoutContainerWidget creditCardContainer, @NonNull View savedCardDivider, @NonNull FrameLayout progressBar) {
    this.rootView = rootView;
    this.backView = backView;
    this.closeImage = closeImage;
    this.payPalOption = payPalOption;
    this.payPalIcon = payPalIcon;
    this.payPalText = payPalText;
    this.savedCardGroup = savedCardGroup;
    this.creditCardContainer = creditCardContainer;
    this.savedCardDivider = savedCardDivider;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns an unattached root by delegating with a null parent and attachToParent false.
   */
  @NonNull
  public static BottomSheetPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent before binding, so parent must be
   * non-null in that case.
   */
  @NonNull
  public static BottomSheetPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks nine required ids in field order before constructing anything. For example, if
   * savedCardGroup is absent, id equals R.id.savedCardGroup at the break, and creditCardContainer,
   * savedCardDivider and progressBar are never searched.
   */
  @NonNull
  public static BottomSheetPaymentMethodBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the missing view for the
    // message.
    int id;
    // break missingId jumps past the construction and the paypalContainer lookup straight to the
    // exception.
    missingId: {
      id = R.id.backView;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }
      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }
      id = R.id.payPalOption;
      LinearLayout payPalOption = ViewBindings.findChildViewById(rootView, id);
      if (payPalOption == null) {
        break missingId;
      }
      id = R.id.payPalIcon;
      ImageView payPalIcon = ViewBindings.findChildViewById(rootView, id);
      if (payPalIcon == null) {
        break missingId;
      }
      id = R.id.payPalText;
      TextView payPalText = ViewBindings.findChildViewById(rootView, id);
      if (payPalText == null) {
        break missingId;
      }
      id = R.id.savedCardGroup;
      LinearLayout savedCardGroup = ViewBindings.findChildViewById(rootView, id);
      if (savedCardGroup == null) {
        break missingId;
      }
      id = R.id.creditCardContainer;
      CheckoutContainerWidget creditCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditCardContainer == null) {
        break missingId;
      }
      id = R.id.savedCardDivider;
      View savedCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (savedCardDivider == null) {
        break missingId;
      }
      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Reached only with all nine required views present; the cast throws if rootView is not a
      // LinearLayout.
      BottomSheetPaymentMethodBinding binding = new BottomSheetPaymentMethodBinding((LinearLayout) rootView, backView, closeImage, payPalOption, payPalIcon, payPalText, savedCardGroup, creditCardContainer, savedCardDivider, progressBar);
      // View.findViewById returns null rather than throwing when no view has this id, so this step
      // never makes bind fail. Unlike ViewBindings.findChildViewById, it also matches rootView
      // itself.
      binding.paypalContainer = rootView.findViewById(R.id.paypalContainer);
      return binding;
    }
    // Names the first required id whose lookup failed; paypalContainer is never reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
