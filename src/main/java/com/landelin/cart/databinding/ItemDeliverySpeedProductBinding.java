/*
 * Binds a product row layout under a LinearLayout root: an ImageView, a plain View and a label
 * named for pre-order, and TextViews for name, price, quantity, SKU and store. The one-argument
 * inflate delegates with no parent and no attachment. The three-argument form inflates the layout
 * detached, attaches it only when asked, and calls bind. bind checks eight ids in order and builds
 * the binding only when every one of them resolves.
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

/** ViewBinding for item_delivery_speed_product.xml. */
public final class ItemDeliverySpeedProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImage;

  /**
   * Typed as a plain View, so the layout may use any view class for this id; only View methods are
   * available on the field without a cast.
   */
  @NonNull
  public final View preOrderOverlay;

  @NonNull
  public final TextView preOrderLabel;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productQuantity;

  @NonNull
  public final TextView productSku;

  @NonNull
  public final TextView storeInfo;

  private ItemDeliverySpeedProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView productImage, @NonNull View preOrderOverlay, @NonNull TextView preOrderLabel, @NonNull TextView productName, @NonNull TextView productPrice, @NonNull TextView productQuantity, @NonNull TextView productSku, @NonNull TextView storeInfo) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.preOrderOverlay = preOrderOverlay;
    this.preOrderLabel = preOrderLabel;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productQuantity = productQuantity;
    this.productSku = productSku;
    this.storeInfo = storeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliverySpeedProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is created detached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliverySpeedProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; addView below attaches the row when asked, and in that case
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_delivery_speed_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliverySpeedProductBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one id variable, and the first that returns null leaves its id behind; a
    // layout lacking only productSku passes the first six checks and fails on the seventh, with
    // productSku's name in the message.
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
      id = R.id.preOrderLabel;
      TextView preOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (preOrderLabel == null) {
        break missingId;
      }
      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }
      id = R.id.productPrice;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }
      id = R.id.productQuantity;
      TextView productQuantity = ViewBindings.findChildViewById(rootView, id);
      if (productQuantity == null) {
        break missingId;
      }
      id = R.id.productSku;
      TextView productSku = ViewBindings.findChildViewById(rootView, id);
      if (productSku == null) {
        break missingId;
      }
      id = R.id.storeInfo;
      TextView storeInfo = ViewBindings.findChildViewById(rootView, id);
      if (storeInfo == null) {
        break missingId;
      }
      // The cast runs only after every lookup has succeeded, so a missing id is reported before a
      // wrong root type would be.
      return new ItemDeliverySpeedProductBinding((LinearLayout) rootView, productImage, preOrderOverlay, preOrderLabel, productName, productPrice, productQuantity, productSku, storeInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
