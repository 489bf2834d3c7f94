/*
 * Binds a layout inflated directly into a parent supplied by the caller, so that parent is the
 * root. inflate fills the parent and bind searches it for a search EditText and a close ImageView,
 * throwing if either is missing.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/review_search_widget.xml. */
public final class ReviewSearchWidgetBinding implements ViewBinding {
  /**
   * A plain View, because the root is the parent the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText reviewsSearchEditText;

  @NonNull
  public final ImageView reviewSearchCloseButton;

  public ReviewSearchWidgetBinding(@NonNull View rootView, @NonNull EditText reviewsSearchEditText, @NonNull ImageView reviewSearchCloseButton) {
    this.rootView = rootView;
    this.reviewsSearchEditText = reviewsSearchEditText;
    this.reviewSearchCloseButton = reviewSearchCloseButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewSearchWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit null check, since the annotation does not stop a null parent, and this inflate
    // has nothing to attach to without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views under the non-null parent, and bind then
    // runs on that parent.
    inflater.inflate(R.layout.review_search_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static ReviewSearchWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The edit text is checked first, so when both views are missing the error names
      // reviewsSearchEditText.
      id = R.id.reviewsSearchEditText;
      EditText reviewsSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (reviewsSearchEditText == null) {
        break missingId;
      }
      id = R.id.reviewSearchCloseButton;
      ImageView reviewSearchCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewSearchCloseButton == null) {
        break missingId;
      }
      // The root is the View given to bind, so getRoot returns the caller's container, not a newly
      // created view.
      return new ReviewSearchWidgetBinding(rootView, reviewsSearchEditText, reviewSearchCloseButton);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
