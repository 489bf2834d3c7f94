package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the checkout item layout. The container and rootView fields are the same
 * ConstraintLayout.
 */
public final class CheckoutItemWidgetBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View addressSelectView;

  public final ProgressBar checkoutItemProgressBar;

  public final AppCompatImageView checkoutProductImage;

  public final View checkoutItemOutOfStockFilter;

  public final AppCompatImageView checkoutProductRemove;

  public final ConstraintLayout container;

  public final AppCompatTextView contentOne;

  public final AppCompatTextView contentTwo;

  public final AppCompatTextView offerPrice;

  public final AppCompatImageView removeView;

  public CheckoutItemWidgetBinding(ConstraintLayout rootView,
      View addressSelectView, ProgressBar checkoutItemProgressBar,
      AppCompatImageView checkoutProductImage, View checkoutItemOutOfStockFilter,
      AppCompatImageView checkoutProductRemove, ConstraintLayout container,
      AppCompatTextView contentOne, AppCompatTextView contentTwo,
      AppCompatTextView offerPrice, AppCompatImageView removeView) {
    this.rootView = rootView;
    this.addressSelectView = addressSelectView;
    this.checkoutItemProgressBar = checkoutItemProgressBar;
    this.checkoutProductImage = checkoutProductImage;
    this.checkoutItemOutOfStockFilter = checkoutItemOutOfStockFilter;
    this.checkoutProductRemove = checkoutProductRemove;
    this.container = container;
    this.contentOne = contentOne;
    this.contentTwo = contentTwo;
    this.offerPrice = offerPrice;
    this.removeView = removeView;
  }

  /**
   * Inflates detached and then adds the root to parent itself, so parent must not be null.
   * Required views are checked in order, and the first lookup that yields null ends the block and
   * is reported.
   */
  public static CheckoutItemWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(2131558503, parent, false);
    // The root joins parent before any lookup, so it stays attached if a required view is missing
    // and the method throws.
    parent.addView(rootView);
    int id;
    missingId: {
      id = 2131361893;
      View addressSelectView = ViewBindings.a(id, rootView);
      if (addressSelectView == null) {
        break missingId;
      }

      id = 2131361967;
      ProgressBar checkoutItemProgressBar = (ProgressBar) ViewBindings.a(id, rootView);
      if (checkoutItemProgressBar == null) {
        break missingId;
      }

      id = 2131362088;
      AppCompatImageView checkoutProductImage = (AppCompatImageView) ViewBindings.a(id, rootView);
      if (checkoutProductImage == null) {
        break missingId;
      }

      id = 2131362212;
      View checkoutItemOutOfStockFilter = ViewBindings.a(id, rootView);
      if (checkoutItemOutOfStockFilter == null) {
        break missingId;
      }

      id = 2131362350;
      AppCompatImageView checkoutProductRemove = (AppCompatImageView) ViewBindings.a(id, rootView);
      if (checkoutProductRemove == null) {
        break missingId;
      }

      // The root layout doubles as the container
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131362523;
      AppCompatTextView contentOne = (AppCompatTextView) ViewBindings.a(id, rootView);
      if (contentOne == null) {
        break missingId;
      }

      id = 2131362524;
      AppCompatTextView contentTwo = (AppCompatTextView) ViewBindings.a(id, rootView);
      if (contentTwo == null) {
        break missingId;
      }

      id = 2131362529;
      AppCompatTextView offerPrice = (AppCompatTextView) ViewBindings.a(id, rootView);
      if (offerPrice == null) {
        break missingId;
      }

      id = 2131363117;
      AppCompatImageView removeView = (AppCompatImageView) ViewBindings.a(id, rootView);
      if (removeView == null) {
        break missingId;
      }

      // container fills both the root slot and the container slot, so both fields refer to one
      // view.
      return new CheckoutItemWidgetBinding(container, addressSelectView,
          checkoutItemProgressBar, checkoutProductImage, checkoutItemOutOfStockFilter,
          checkoutProductRemove, container, contentOne, contentTwo, offerPrice, removeView);
    }
    // id still holds the id of the failed lookup. getResourceName throws
    // Resources.NotFoundException if the resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
