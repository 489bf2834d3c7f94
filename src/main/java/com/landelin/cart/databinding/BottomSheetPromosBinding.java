/*
 * Inflates and binds the bottom_sheet_promos layout, with nine required children beneath a
 * LinearLayout root: three TextViews, a LinearLayout, an ImageView, a RecyclerView, an
 * AppCompatButton, a ProgressBar and a FrameLayout. Both inflate overloads feed the inflated root
 * to bind, which resolves the ids in the order the fields are declared. bind constructs the
 * binding only when all nine resolve. Otherwise it throws a NullPointerException that names the
 * first id not found.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

/** ViewBinding for bottom_sheet_promos.xml. */
public final class BottomSheetPromosBinding implements ViewBinding {
  /**
   * The root is private and returned by getRoot(); all nine children are public final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView summaryPrompt;

  @NonNull
  public final TextView disabledPrompt;

  @NonNull
  public final LinearLayout promoTextInputLayout;

  @NonNull
  public final ImageView applyPromoImg;

  @NonNull
  public final TextView applyPromoCode;

  @NonNull
  public final RecyclerView promoCodeRecyclerview;

  @NonNull
  public final AppCompatButton closeBtnPromoTxt;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final FrameLayout progressLoaderOverlay;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private BottomSheetPromosBinding(@NonNull LinearLayout rootView, @NonNull TextView summaryPrompt, @NonNull TextView disabledPrompt, @NonNull LinearLayout promoTextInputLayout, @NonNull ImageView applyPromoImg, @NonNull TextView applyPromoCode, @NonNull RecyclerView promoCodeRecyclerview, @NonNull AppCompatButton closeBtnPromoTxt, @NonNull ProgressBar loadingPb, @NonNull FrameLayout progressLoaderOverlay) {
    this.rootView = rootView;
    this.summaryPrompt = summaryPrompt;
    this.disabledPrompt = disabledPrompt;
    this.promoTextInputLayout = promoTextInputLayout;
    this.applyPromoImg = applyPromoImg;
    this.applyPromoCode = applyPromoCode;
    this.promoCodeRecyclerview = promoCodeRecyclerview;
    this.closeBtnPromoTxt = closeBtnPromoTxt;
    this.loadingPb = loadingPb;
    this.progressLoaderOverlay = progressLoaderOverlay;
  }

  /**
   * Returns the root as a LinearLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: the returned root is not attached anywhere.
   */
  @NonNull
  public static BottomSheetPromosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to LayoutInflater only so that it can build layout params; attaching
   * happens below through addView, which needs parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static BottomSheetPromosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_promos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves nine ids in sequence. If promoCodeRecyclerview is missing, id equals
   * R.id.promoCodeRecyclerview at the break, so the message names it and the three later ids are
   * skipped.
   */
  @NonNull
  public static BottomSheetPromosBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so it tracks the view being searched when a lookup fails.
    int id;
    // Breaking out of this labeled block is what routes a failed lookup to the exception code.
    missingId: {
      id = R.id.summaryPrompt;
      TextView summaryPrompt = ViewBindings.findChildViewById(rootView, id);
      if (summaryPrompt == null) {
        break missingId;
      }
      id = R.id.disabledPrompt;
      TextView disabledPrompt = ViewBindings.findChildViewById(rootView, id);
      if (disabledPrompt == null) {
        break missingId;
      }
      id = R.id.promoTextInputLayout;
      LinearLayout promoTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoTextInputLayout == null) {
        break missingId;
      }
      id = R.id.applyPromoImg;
      ImageView applyPromoImg = ViewBindings.findChildViewById(rootView, id);
      if (applyPromoImg == null) {
        break missingId;
      }
      id = R.id.applyPromoCode;
      TextView applyPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (applyPromoCode == null) {
        break missingId;
      }
      id = R.id.promoCodeRecyclerview;
      RecyclerView promoCodeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeRecyclerview == null) {
        break missingId;
      }
      id = R.id.closeBtnPromoTxt;
      AppCompatButton closeBtnPromoTxt = ViewBindings.findChildViewById(rootView, id);
      if (closeBtnPromoTxt == null) {
        break missingId;
      }
      id = R.id.loadingPb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }
      id = R.id.progressLoaderOverlay;
      FrameLayout progressLoaderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressLoaderOverlay == null) {
        break missingId;
      }
      // Every lookup succeeded; a root of any type other than LinearLayout makes this cast throw.
      return new BottomSheetPromosBinding((LinearLayout) rootView, summaryPrompt, disabledPrompt, promoTextInputLayout, applyPromoImg, applyPromoCode, promoCodeRecyclerview, closeBtnPromoTxt, loadingPb, progressLoaderOverlay);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
