/*
 * Wraps the product rating layout, a ConstraintLayout holding average-rating and review-count
 * texts, two rating lists, a divider view and a view-all-reviews button. Instances come from
 * inflate, which inflates the layout and passes its root to bind, or from calling bind on an
 * already inflated view. bind checks every required child and either builds the binding or throws,
 * naming the first view it could not find.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/product_rating_widget.xml. */
public final class ProductRatingWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView averageRatingText;

  @NonNull
  public final View ratingListDivider;

  @NonNull
  public final RecyclerView ratingList;

  @NonNull
  public final RecyclerView secondaryRatingList;

  @NonNull
  public final AppCompatTextView totalReviewCount;

  @NonNull
  public final AppCompatButton viewAllReviewsButton;

  public ProductRatingWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView averageRatingText, @NonNull View ratingListDivider, @NonNull RecyclerView ratingList, @NonNull RecyclerView secondaryRatingList, @NonNull AppCompatTextView totalReviewCount, @NonNull AppCompatButton viewAllReviewsButton) {
    this.rootView = rootView;
    this.averageRatingText = averageRatingText;
    this.ratingListDivider = ratingListDivider;
    this.ratingList = ratingList;
    this.secondaryRatingList = secondaryRatingList;
    this.totalReviewCount = totalReviewCount;
    this.viewAllReviewsButton = viewAllReviewsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRatingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRatingWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it; attaching is
    // left to addView below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.product_rating_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRatingWidgetBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.averageRatingText;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      AppCompatTextView averageRatingText = ViewBindings.findChildViewById(rootView, id);
      if (averageRatingText == null) {
        break missingId;
      }
      id = R.id.ratingListDivider;
      View ratingListDivider = ViewBindings.findChildViewById(rootView, id);
      if (ratingListDivider == null) {
        break missingId;
      }
      id = R.id.ratingList;
      RecyclerView ratingList = ViewBindings.findChildViewById(rootView, id);
      if (ratingList == null) {
        break missingId;
      }
      id = R.id.secondaryRatingList;
      RecyclerView secondaryRatingList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRatingList == null) {
        break missingId;
      }
      id = R.id.totalReviewCount;
      AppCompatTextView totalReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (totalReviewCount == null) {
        break missingId;
      }
      id = R.id.viewAllReviewsButton;
      AppCompatButton viewAllReviewsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllReviewsButton == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout; any other view type fails here
      // with ClassCastException.
      return new ProductRatingWidgetBinding((ConstraintLayout) rootView, averageRatingText, ratingListDivider, ratingList, secondaryRatingList, totalReviewCount, viewAllReviewsButton);
    }
    // getResourceName turns the int id into its package:type/entry form, ending in id/ratingList
    // when that lookup failed, so the message names the view readably.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
