/*
 * Binds the delivery method shimmer layout, a LinearLayout root holding one ShimmerFrameLayout.
 * CartItemBinding calls bind on the included view with this layout's root, so a missing
 * shimmerGroup makes that outer bind fail too.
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
import android.widget.LinearLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

/** ViewBinding for cart_delivery_method_shimmer.xml. */
public final class CartDeliveryMethodShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerGroup;

  private CartDeliveryMethodShimmerBinding(@NonNull LinearLayout rootView, @NonNull ShimmerFrameLayout shimmerGroup) {
    this.rootView = rootView;
    this.shimmerGroup = shimmerGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartDeliveryMethodShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartDeliveryMethodShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps inflate returning this layout's root rather than the parent;
    // attachToParent then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cart_delivery_method_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartDeliveryMethodShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // shimmerGroup is the only required child, so when the error path runs, id always names it.
      id = R.id.shimmerGroup;
      ShimmerFrameLayout shimmerGroup = ViewBindings.findChildViewById(rootView, id);
      if (shimmerGroup == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CartDeliveryMethodShimmerBinding((LinearLayout) rootView, shimmerGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
