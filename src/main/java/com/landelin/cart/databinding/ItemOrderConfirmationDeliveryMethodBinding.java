/*
 * Binds a delivery-method block whose LinearLayout root holds text for a shipping group and a
 * delivery method, three nested LinearLayout groups, a store name, an estimate date and a
 * RecyclerView. inflate builds the view tree detached, attaches it only on request, and passes the
 * root to bind. bind looks up eight ids in a fixed order and throws at the first one missing. A
 * binding therefore exists only when every field refers to a found view.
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
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** ViewBinding for item_order_confirmation_delivery_method.xml. */
public final class ItemOrderConfirmationDeliveryMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shippingGroupName;

  @NonNull
  public final TextView deliveryMethodName;

  /**
   * The three group fields are typed as LinearLayout, so the layout must declare those ids on
   * LinearLayouts, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout shippingInfoGroup;

  @NonNull
  public final LinearLayout storeInfoGroup;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final LinearLayout estimateDateGroup;

  @NonNull
  public final TextView estimateDate;

  /**
   * This class only finds the RecyclerView and sets nothing on it; any adapter is left to whoever
   * uses the binding.
   */
  @NonNull
  public final RecyclerView productRecyclerView;

  private ItemOrderConfirmationDeliveryMethodBinding(@NonNull LinearLayout rootView, @NonNull TextView shippingGroupName, @NonNull TextView deliveryMethodName, @NonNull LinearLayout shippingInfoGroup, @NonNull LinearLayout storeInfoGroup, @NonNull TextView storeName, @NonNull LinearLayout estimateDateGroup, @NonNull TextView estimateDate, @NonNull RecyclerView productRecyclerView) {
    this.rootView = rootView;
    this.shippingGroupName = shippingGroupName;
    this.deliveryMethodName = deliveryMethodName;
    this.shippingInfoGroup = shippingInfoGroup;
    this.storeInfoGroup = storeInfoGroup;
    this.storeName = storeName;
    this.estimateDateGroup = estimateDateGroup;
    this.estimateDate = estimateDate;
    this.productRecyclerView = productRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderConfirmationDeliveryMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderConfirmationDeliveryMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; attachToParent true with a null parent reaches
    // parent.addView and fails.
    View root = inflater.inflate(R.layout.item_order_confirmation_delivery_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderConfirmationDeliveryMethodBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the listed order; if storeInfoGroup and every id after it are missing,
    // the first three lookups succeed, id is left at R.id.storeInfoGroup, and the message names
    // only that id although later ones are absent too.
    missingId: {
      id = R.id.shippingGroupName;
      TextView shippingGroupName = ViewBindings.findChildViewById(rootView, id);
      if (shippingGroupName == null) {
        break missingId;
      }
      id = R.id.deliveryMethodName;
      TextView deliveryMethodName = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodName == null) {
        break missingId;
      }
      id = R.id.shippingInfoGroup;
      LinearLayout shippingInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (shippingInfoGroup == null) {
        break missingId;
      }
      id = R.id.storeInfoGroup;
      LinearLayout storeInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoGroup == null) {
        break missingId;
      }
      id = R.id.storeName;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }
      id = R.id.estimateDateGroup;
      LinearLayout estimateDateGroup = ViewBindings.findChildViewById(rootView, id);
      if (estimateDateGroup == null) {
        break missingId;
      }
      id = R.id.estimateDate;
      TextView estimateDate = ViewBindings.findChildViewById(rootView, id);
      if (estimateDate == null) {
        break missingId;
      }
      id = R.id.productRecyclerView;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }
      // Arguments must follow the constructor's parameter order; several share a type (three
      // LinearLayouts and four TextViews), so swapped arguments would still compile.
      return new ItemOrderConfirmationDeliveryMethodBinding((LinearLayout) rootView, shippingGroupName, deliveryMethodName, shippingInfoGroup, storeInfoGroup, storeName, estimateDateGroup, estimateDate, productRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
