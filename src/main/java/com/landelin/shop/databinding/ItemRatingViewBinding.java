/*
 * Gives the item_rating_view layout's root, its rating bar and its rating count text as fields so
 * callers skip repeated lookups. Both inflate overloads build the layout and pass its root to
 * bind, which finds each required child by id and either returns a binding or throws; bind can
 * also be called on a view inflated elsewhere.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.widget.RatingBarWidget;
import com.landelin.shop.R;

/**
 * Binding of res/layout/item_rating_view.xml, written the way the view binding generator writes it.
 */
public final class ItemRatingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatingBarWidget ratingBar;

  @NonNull
  public final AppCompatTextView ratingCount;

  public ItemRatingViewBinding(@NonNull ConstraintLayout rootView, @NonNull RatingBarWidget ratingBar, @NonNull AppCompatTextView ratingCount) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.ratingCount = ratingCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve against the parent's layout params,
    // while false keeps it detached so that addView runs only when the caller asks; the
    // one-argument inflate passes null, so no parent params are applied.
    View root = inflater.inflate(R.layout.item_rating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view: a
    // layout that has ratingBar but lacks ratingCount ends with a message naming ratingCount.
    missingId: {
      id = R.id.ratingBar;
      RatingBarWidget ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingCount;
      AppCompatTextView ratingCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemRatingViewBinding((ConstraintLayout) rootView, ratingBar, ratingCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
