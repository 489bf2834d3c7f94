/*
 * Inflates and binds the bottom_sheet_gift_card layout, exposing its LinearLayout root and seven
 * children: a title TextView, a close ImageView, two EditTextWidget inputs, two AppCompatButtons
 * and a FrameLayout overlay. Both inflate overloads pass through bind, which checks the children
 * in declaration order. bind constructs the binding only when all seven children exist. Otherwise
 * it throws a NullPointerException naming the first missing id.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import com.landelin.reusuableui.widget.EditTextWidget;

/** ViewBinding for bottom_sheet_gift_card.xml. */
public final class BottomSheetGiftCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditTextWidget giftCardNumber;

  @NonNull
  public final EditTextWidget pin;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final FrameLayout progressOverlay;

  /**
   * Private; bind is the only caller, and it passes a non-null reference for every parameter.
   */
  private BottomSheetGiftCardBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView closeButton, @NonNull EditTextWidget giftCardNumber, @NonNull EditTextWidget pin, @NonNull AppCompatButton applyButton, @NonNull AppCompatButton cancelButton, @NonNull FrameLayout progressOverlay) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.giftCardNumber = giftCardNumber;
    this.pin = pin;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.progressOverlay = progressOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root. Use the three-argument overload to have it added to a parent.
   */
  @NonNull
  public static BottomSheetGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater never attaches the view itself. When attachToParent is true, the root is added
   * to parent before binding, so parent must then be non-null.
   */
  @NonNull
  public static BottomSheetGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView for the seven ids in a fixed order. If pin is absent, for example,
   * the break runs with id equal to R.id.pin, and applyButton, cancelButton and progressOverlay
   * are not looked up.
   */
  @NonNull
  public static BottomSheetGiftCardBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break is the only way to reach the exception code after it; the normal
    // path returns from inside it.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.giftCardNumber;
      EditTextWidget giftCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (giftCardNumber == null) {
        break missingId;
      }
      id = R.id.pin;
      EditTextWidget pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }
      id = R.id.applyButton;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.progressOverlay;
      FrameLayout progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }
      // Only reached with all seven views found; rootView must be a LinearLayout or the cast
      // throws.
      return new BottomSheetGiftCardBinding((LinearLayout) rootView, titleText, closeButton, giftCardNumber, pin, applyButton, cancelButton, progressOverlay);
    }
    // id still holds the value set just before the failed lookup, so the resource name reports
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
