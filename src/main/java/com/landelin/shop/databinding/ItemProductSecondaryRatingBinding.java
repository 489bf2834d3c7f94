/*
 * Binds item_product_secondary_rating, a ConstraintLayout with a title, a value text, a seek bar
 * and two end labels. inflate creates the tree and delegates to bind. bind resolves the five ids
 * in order and builds the binding only if all of them exist; otherwise it throws, naming the first
 * missing id. bind can also wrap a view tree that other code inflated.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/**
 * Binding of res/layout/item_product_secondary_rating.xml, written the way the view binding generator writes it.
 */
public final class ItemProductSecondaryRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView ratingTitle;

  @NonNull
  public final AppCompatTextView ratingValue;

  /**
   * Held as AppCompatSeekBar, so the view carrying the ratingSeekBar id must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatSeekBar ratingSeekBar;

  @NonNull
  public final AppCompatTextView minLabel;

  @NonNull
  public final AppCompatTextView maxLabel;

  /**
   * Public, so views gathered elsewhere can be wrapped without the id checks in bind.
   */
  public ItemProductSecondaryRatingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView ratingTitle, @NonNull AppCompatTextView ratingValue, @NonNull AppCompatSeekBar ratingSeekBar, @NonNull AppCompatTextView minLabel, @NonNull AppCompatTextView maxLabel) {
    this.rootView = rootView;
    this.ratingTitle = ratingTitle;
    this.ratingValue = ratingValue;
    this.ratingSeekBar = ratingSeekBar;
    this.minLabel = minLabel;
    this.maxLabel = maxLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSecondaryRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSecondaryRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the explicit addView below, so the parent serves here only for
    // layout parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_secondary_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSecondaryRatingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so a break leaves id at the first absent view; with
    // ratingTitle, ratingValue and ratingSeekBar found but minLabel missing, the error names
    // minLabel and maxLabel is not looked up.
    missingId: {
      id = R.id.ratingTitle;
      AppCompatTextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.ratingValue;
      AppCompatTextView ratingValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      id = R.id.ratingSeekBar;
      AppCompatSeekBar ratingSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingSeekBar == null) {
        break missingId;
      }

      id = R.id.minLabel;
      AppCompatTextView minLabel = ViewBindings.findChildViewById(rootView, id);
      if (minLabel == null) {
        break missingId;
      }

      id = R.id.maxLabel;
      AppCompatTextView maxLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast fails with ClassCastException.
      return new ItemProductSecondaryRatingBinding((ConstraintLayout) rootView, ratingTitle, ratingValue, ratingSeekBar, minLabel, maxLabel);
    }
    // getResourceName maps the numeric id to its name so that the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
