/*
 * Inflates res/layout/product_review_sort_view.xml into a parent and exposes its
 * reviewSortSpinner. inflate attaches the layout to the given parent and then binds against that
 * parent, so the parent becomes the binding's root. bind searches the root's children for the
 * spinner and throws a NullPointerException naming the resource when it is absent.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/product_review_sort_view.xml. */
public final class ProductReviewSortViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatSpinner reviewSortSpinner;

  public ProductReviewSortViewBinding(@NonNull View rootView, @NonNull AppCompatSpinner reviewSortSpinner) {
    this.rootView = rootView;
    this.reviewSortSpinner = reviewSortSpinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductReviewSortViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check turns a null parent into a
    // NullPointerException with the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, LayoutInflater.inflate attaches the new views to it, which is why
    // bind is handed parent rather than the inflated layout.
    inflater.inflate(R.layout.product_review_sort_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductReviewSortViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reviewSortSpinner;
      AppCompatSpinner reviewSortSpinner = ViewBindings.findChildViewById(rootView, id);
      if (reviewSortSpinner == null) {
        break missingId;
      }
      return new ProductReviewSortViewBinding(rootView, reviewSortSpinner);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
