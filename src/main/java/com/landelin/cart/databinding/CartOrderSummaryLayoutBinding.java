/*
 * Binds the order summary section: a RecyclerView, a loading FrameLayout and a ShimmerFrameLayout
 * under a LinearLayout root. FragmentCartBinding binds this layout twice from the view carrying
 * R.id.orderSummary, which produces two bindings over the same views. bind checks the children in
 * order and throws a NullPointerException naming the first absent id.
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
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

/** ViewBinding for cart_order_summary_layout.xml. */
public final class CartOrderSummaryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView orderSummaryRecyclerView;

  @NonNull
  public final FrameLayout orderSummaryLoadingView;

  @NonNull
  public final ShimmerFrameLayout orderSummaryShimmer;

  /**
   * Looked up with R.id.orderSummaryShimmer, the same id as orderSummaryShimmer, so both fields
   * hold the same ShimmerFrameLayout; starting or stopping the shimmer through either one affects
   * that one view.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private CartOrderSummaryLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView orderSummaryRecyclerView, @NonNull FrameLayout orderSummaryLoadingView, @NonNull ShimmerFrameLayout orderSummaryShimmer, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.orderSummaryRecyclerView = orderSummaryRecyclerView;
    this.orderSummaryLoadingView = orderSummaryLoadingView;
    this.orderSummaryShimmer = orderSummaryShimmer;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartOrderSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartOrderSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout's LinearLayout root, which bind casts.
    // addView below attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_order_summary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartOrderSummaryLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.orderSummaryRecyclerView;
      RecyclerView orderSummaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryRecyclerView == null) {
        break missingId;
      }
      id = R.id.orderSummaryLoadingView;
      FrameLayout orderSummaryLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryLoadingView == null) {
        break missingId;
      }
      id = R.id.orderSummaryShimmer;
      ShimmerFrameLayout orderSummaryShimmer = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryShimmer == null) {
        break missingId;
      }
      // Repeats the previous id, so this lookup returns the view already found, and its null check
      // passes whenever the one above did.
      id = R.id.orderSummaryShimmer;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      // Throws ClassCastException here if the root is not a LinearLayout.
      return new CartOrderSummaryLayoutBinding((LinearLayout) rootView, orderSummaryRecyclerView, orderSummaryLoadingView, orderSummaryShimmer, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
