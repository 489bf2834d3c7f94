/*
 * Binds the product review screen's layout to typed fields. inflate loads fragment_product_review
 * using the parent's layout params, attaches it only when asked, and passes the root to bind. bind
 * looks up nine required child views by id in a fixed order and stops at the first one that is
 * absent. It then either builds the immutable holder or throws an exception that names that id.
 * Nothing is cached, so every bind call searches the tree again.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding for the layout file `fragment_product_review.xml`. */
public final class FragmentProductReviewBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; its LinearLayout type comes from the
   * cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView totalCountText;

  @NonNull
  public final SearchView reviewSearchView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView reviewRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentProductReviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull ImageView productImage, @NonNull TextView productNameText, @NonNull TextView totalCountText, @NonNull SearchView reviewSearchView, @NonNull TextView errorText, @NonNull TextView emptyText, @NonNull RecyclerView reviewRecyclerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.productImage = productImage;
    this.productNameText = productNameText;
    this.totalCountText = totalCountText;
    this.reviewSearchView = reviewSearchView;
    this.errorText = errorText;
    this.emptyText = emptyText;
    this.reviewRecyclerView = reviewRecyclerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false so the parent only supplies layout params;
    // attaching happens below, which means a true attachToParent needs a non-null parent or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_product_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductReviewBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to the id just
    // searched, so the code after the block knows which view was missing.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches only the root's descendants, not the root itself, and returns
      // null when nothing matches.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }
      id = R.id.product_name_text;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }
      id = R.id.total_count_text;
      TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalCountText == null) {
        break missingId;
      }
      id = R.id.review_search_view;
      SearchView reviewSearchView = ViewBindings.findChildViewById(rootView, id);
      if (reviewSearchView == null) {
        break missingId;
      }
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.id.review_recycler_view;
      RecyclerView reviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewRecyclerView == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout; it runs only after
      // all nine lookups succeed.
      return new FragmentProductReviewBinding((LinearLayout) rootView, backButton, productImage, productNameText, totalCountText, reviewSearchView, errorText, emptyText, reviewRecyclerView, progressBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name. If both product_image and error_text are absent, the message names
    // product_image, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
