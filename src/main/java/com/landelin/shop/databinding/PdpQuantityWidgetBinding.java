/*
 * Gives the quantity stepper's minus button, quantity text and plus button, with the parent view
 * as root. inflate adds the layout into the given parent and then binds against that parent; bind
 * checks the three children in order and throws naming the first missing one.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/**
 * Binding of res/layout/pdp_quantity_widget.xml, written the way the view binding generator writes it.
 */
public final class PdpQuantityWidgetBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or whatever view bind is given; it is stored without a
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView minusButton;

  @NonNull
  public final AppCompatTextView quantityText;

  @NonNull
  public final AppCompatImageView plusButton;

  public PdpQuantityWidgetBinding(@NonNull View rootView, @NonNull AppCompatImageView minusButton, @NonNull AppCompatTextView quantityText, @NonNull AppCompatImageView plusButton) {
    this.rootView = rootView;
    this.minusButton = minusButton;
    this.quantityText = quantityText;
    this.plusButton = plusButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpQuantityWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Annotations alone do not stop a null argument, so this explicit check throws before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent and no attach flag adds the layout's content directly into
    // parent.
    inflater.inflate(R.layout.pdp_quantity_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static PdpQuantityWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; if quantityText is missing, id holds R.id.quantityText at the
    // break and the message names it.
    missingId: {
      id = R.id.minusButton;
      AppCompatImageView minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.quantityText;
      AppCompatTextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.plusButton;
      AppCompatImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      // All three views were found, so every field is non-null; no cast is applied to the root.
      return new PdpQuantityWidgetBinding(rootView, minusButton, quantityText, plusButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
