/*
 * Builds a binding for the checkout item layout in a single inflate() call: it inflates the
 * layout, optionally attaches it, looks up nine child views by id in a fixed order and throws a
 * NullPointerException naming the first id that is not found. There is no separate bind() step, so
 * a view inflated elsewhere cannot be wrapped, and no field carries a nullability annotation.
 */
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
import com.landelin.reusuableui.R;

/**
 * Binding for the checkout item layout. The containerLayout and rootView fields are the same
 * ConstraintLayout.
 */
public final class CheckoutItemWidgetBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View indicatorView;

  public final ProgressBar progressBar;

  public final AppCompatImageView imageView;

  public final View overlayView;

  public final AppCompatImageView closeImage;

  public final ConstraintLayout containerLayout;

  public final AppCompatTextView priceText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  public final AppCompatImageView iconView;

  /**
   * Views are taken by position; callers must keep the parameter order, because several share a
   * type, such as imageView, closeImage and iconView, and a swap would still compile.
   */
  public CheckoutItemWidgetBinding(ConstraintLayout rootView,
      View indicatorView, ProgressBar progressBar,
      AppCompatImageView imageView, View overlayView,
      AppCompatImageView closeImage, ConstraintLayout containerLayout,
      AppCompatTextView priceText, AppCompatTextView subtitleText,
      AppCompatTextView titleText, AppCompatImageView iconView) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.overlayView = overlayView;
    this.closeImage = closeImage;
    this.containerLayout = containerLayout;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.iconView = iconView;
  }

  /**
   * Inflates detached and then, when attachToParent is set, adds the root to parent itself.
   * Required views are checked in order, and the first lookup that yields null ends the block and
   * is reported.
   */
  public static CheckoutItemWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; letting the inflater attach would
    // make it return parent rather than the layout root.
    View rootView = inflater.inflate(R.layout.checkout_item_widget, parent, false);
    // Attaching happens before the lookups, so when a view is missing the root is already in
    // parent as the exception is thrown; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.indicatorView;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // findChildViewById is generic, so this cast only restates the type; a view of another class
      // under this id fails here with ClassCastException.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.closeImage;
      AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The root layout doubles as the containerLayout
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.priceText;
      AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Example: if only titleText were absent, id would hold R.id.titleText when the block
      // breaks, and the message would carry that resource's name.
      id = R.id.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // containerLayout fills both the root slot and the containerLayout slot, so both fields refer to one
      // view.
      return new CheckoutItemWidgetBinding(containerLayout, indicatorView,
          progressBar, imageView, overlayView,
          closeImage, containerLayout, priceText, subtitleText, titleText, iconView);
    }
    // Resolves the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
