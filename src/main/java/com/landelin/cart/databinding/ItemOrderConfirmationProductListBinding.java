/*
 * Binds a product entry under a LinearLayout root: an ImageView, a plain View overlay, title and
 * total-price TextViews, and a RecyclerView of attributes. inflate creates the layout detached and
 * attaches it only on request before handing the root to bind. bind resolves the five ids in
 * order. It builds the binding when all of them are present and otherwise throws with the name of
 * the first missing id.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** ViewBinding for item_order_confirmation_product_list.xml. */
public final class ItemOrderConfirmationProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImage;

  /**
   * Declared as a plain View, so any view class may carry this id; only View methods such as
   * visibility are available without a cast.
   */
  @NonNull
  public final View preOrderOverlay;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final RecyclerView attributeRecyclerView;

  private ItemOrderConfirmationProductListBinding(@NonNull LinearLayout rootView, @NonNull ImageView productImage, @NonNull View preOrderOverlay, @NonNull TextView productTitle, @NonNull TextView totalPrice, @NonNull RecyclerView attributeRecyclerView) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.preOrderOverlay = preOrderOverlay;
    this.productTitle = productTitle;
    this.totalPrice = totalPrice;
    this.attributeRecyclerView = attributeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderConfirmationProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderConfirmationProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_order_confirmation_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderConfirmationProductListBinding bind(@NonNull View rootView) {
    int id;
    // If only attributeRecyclerView is missing, four lookups succeed and the fifth leaves the
    // block with id equal to R.id.attributeRecyclerView, giving a message ending in
    // :id/attributeRecyclerView.
    missingId: {
      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }
      id = R.id.preOrderOverlay;
      View preOrderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (preOrderOverlay == null) {
        break missingId;
      }
      id = R.id.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }
      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }
      id = R.id.attributeRecyclerView;
      RecyclerView attributeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attributeRecyclerView == null) {
        break missingId;
      }
      return new ItemOrderConfirmationProductListBinding((LinearLayout) rootView, productImage, preOrderOverlay, productTitle, totalPrice, attributeRecyclerView);
    }
    // Resolved only on failure; getResourceName needs the id to exist in the resources of
    // rootView's context, and otherwise throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
