/*
 * Inflates and binds the bottom_sheet_promo_code layout, exposing its LinearLayout root and six
 * children: a title TextView, a close ImageView, an EditTextWidget input, two AppCompatButtons and
 * a FrameLayout overlay. Both inflate paths end in bind, which resolves the six ids in order. It
 * returns a binding only when all six resolve. Otherwise it throws a NullPointerException naming
 * the first unresolved id.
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

/** ViewBinding for bottom_sheet_promo_code.xml. */
public final class BottomSheetPromoCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditTextWidget promoCodeInput;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final FrameLayout progressOverlay;

  /**
   * Private, so every instance comes from bind with all six views already checked for null.
   */
  private BottomSheetPromoCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView closeButton, @NonNull EditTextWidget promoCodeInput, @NonNull AppCompatButton applyButton, @NonNull AppCompatButton cancelButton, @NonNull FrameLayout progressOverlay) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.promoCodeInput = promoCodeInput;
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
   * Gives the caller a detached root to add wherever it is needed.
   */
  @NonNull
  public static BottomSheetPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand with addView after inflation, so attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static BottomSheetPromoCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up six ids in order. If applyButton is absent, for example, id holds R.id.applyButton at
   * the break, and cancelButton and progressOverlay are never searched.
   */
  @NonNull
  public static BottomSheetPromoCodeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block; only the full path returns a binding from inside
    // it.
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
      id = R.id.promoCodeInput;
      EditTextWidget promoCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInput == null) {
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
      // All six children were found; rootView must be a LinearLayout for the cast to succeed.
      return new BottomSheetPromoCodeBinding((LinearLayout) rootView, titleText, closeButton, promoCodeInput, applyButton, cancelButton, progressOverlay);
    }
    // Converts the last assigned id, which is the one that failed, into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
