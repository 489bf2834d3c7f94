/*
 * Gives typed access to one cart row and its views. These are a swipe widget with remove and
 * favorite actions, the product image, name and price, an attributes RecyclerView, a quantity
 * area, pre-order and delivery method views, and a nested binding for the delivery method shimmer.
 * bind looks up every required view in a fixed order and throws a NullPointerException naming the
 * first id that is absent. Once every lookup succeeds, bind binds the included shimmer layout and
 * then builds the binding. The binding holds only these references and shares no other state.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.landelin.reusuableui.widget.MoreProductAttributesWidget;
import com.landelin.reusuableui.widget.SwipeWidget;

/** ViewBinding for cart_item.xml. */
public final class CartItemBinding implements ViewBinding {
  /**
   * Root of the row; bind casts the view it is given to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeWidget swipeWidget;

  /**
   * Found with R.id.swipeWidget, the same id as swipeWidget, so both fields refer to the same view
   * object and any change made through either field affects that one view.
   */
  @NonNull
  public final SwipeWidget swipeLayout;

  @NonNull
  public final TextView removeButton;

  @NonNull
  public final ImageView swipeFavoriteButton;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final RecyclerView attributesList;

  @NonNull
  public final MoreProductAttributesWidget moreAttributesWidget;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final LinearLayout quantityLayout;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final ImageView preOrderIcon;

  @NonNull
  public final TextView preOrderMessage;

  @NonNull
  public final LinearLayout deliveryMethodGroup;

  @NonNull
  public final TextView deliveryMethodText;

  @NonNull
  public final TextView changeStoreButton;

  @NonNull
  public final ImageView boplIndicator;

  /**
   * Nested binding for the included delivery method shimmer layout; its root is the view in this
   * row that carries R.id.deliveryMethodShimmer.
   */
  @NonNull
  public final CartDeliveryMethodShimmerBinding deliveryMethodShimmer;

  /**
   * Private so that instances come only from bind, which checks each argument for null before
   * calling it.
   */
  private CartItemBinding(@NonNull LinearLayout rootView, @NonNull SwipeWidget swipeWidget, @NonNull SwipeWidget swipeLayout, @NonNull TextView removeButton, @NonNull ImageView swipeFavoriteButton, @NonNull ImageView productImage, @NonNull TextView productName, @NonNull TextView productPrice, @NonNull RecyclerView attributesList, @NonNull MoreProductAttributesWidget moreAttributesWidget, @NonNull ImageView infoButton, @NonNull ImageView favoriteButton, @NonNull LinearLayout quantityLayout, @NonNull TextView quantityText, @NonNull ImageView preOrderIcon, @NonNull TextView preOrderMessage, @NonNull LinearLayout deliveryMethodGroup, @NonNull TextView deliveryMethodText, @NonNull TextView changeStoreButton, @NonNull ImageView boplIndicator, @NonNull CartDeliveryMethodShimmerBinding deliveryMethodShimmer) {
    this.rootView = rootView;
    this.swipeWidget = swipeWidget;
    this.swipeLayout = swipeLayout;
    this.removeButton = removeButton;
    this.swipeFavoriteButton = swipeFavoriteButton;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.attributesList = attributesList;
    this.moreAttributesWidget = moreAttributesWidget;
    this.infoButton = infoButton;
    this.favoriteButton = favoriteButton;
    this.quantityLayout = quantityLayout;
    this.quantityText = quantityText;
    this.preOrderIcon = preOrderIcon;
    this.preOrderMessage = preOrderMessage;
    this.deliveryMethodGroup = deliveryMethodGroup;
    this.deliveryMethodText = deliveryMethodText;
    this.changeStoreButton = changeStoreButton;
    this.boplIndicator = boplIndicator;
    this.deliveryMethodShimmer = deliveryMethodShimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means LayoutInflater cannot build layout params for the row root, so the
    // root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps inflate returning the row root instead of the parent, while still letting
    // the parent's layout params apply; the optional addView below then attaches it.
    View root = inflater.inflate(R.layout.cart_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the failing id, and the
    // code after the block turns that id into the exception. When several views are missing, only
    // the first in this order is named, e.g. productImage before infoButton.
    missingId: {
      id = R.id.swipeWidget;
      SwipeWidget swipeWidget = ViewBindings.findChildViewById(rootView, id);
      if (swipeWidget == null) {
        break missingId;
      }
      // Same id as the lookup above, so this returns the same view, and its null check passes
      // whenever the one above passed.
      id = R.id.swipeWidget;
      SwipeWidget swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }
      id = R.id.removeButton;
      TextView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }
      id = R.id.swipeFavoriteButton;
      ImageView swipeFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (swipeFavoriteButton == null) {
        break missingId;
      }
      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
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
      id = R.id.attributesList;
      RecyclerView attributesList = ViewBindings.findChildViewById(rootView, id);
      if (attributesList == null) {
        break missingId;
      }
      id = R.id.moreAttributesWidget;
      MoreProductAttributesWidget moreAttributesWidget = ViewBindings.findChildViewById(rootView, id);
      if (moreAttributesWidget == null) {
        break missingId;
      }
      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }
      id = R.id.favoriteButton;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }
      id = R.id.quantityLayout;
      LinearLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }
      id = R.id.quantityText;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }
      id = R.id.preOrderIcon;
      ImageView preOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (preOrderIcon == null) {
        break missingId;
      }
      id = R.id.preOrderMessage;
      TextView preOrderMessage = ViewBindings.findChildViewById(rootView, id);
      if (preOrderMessage == null) {
        break missingId;
      }
      id = R.id.deliveryMethodGroup;
      LinearLayout deliveryMethodGroup = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodGroup == null) {
        break missingId;
      }
      id = R.id.deliveryMethodText;
      TextView deliveryMethodText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodText == null) {
        break missingId;
      }
      id = R.id.changeStoreButton;
      TextView changeStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (changeStoreButton == null) {
        break missingId;
      }
      id = R.id.boplIndicator;
      ImageView boplIndicator = ViewBindings.findChildViewById(rootView, id);
      if (boplIndicator == null) {
        break missingId;
      }
      id = R.id.deliveryMethodShimmer;
      // Looked up as a plain View because it is the root of an included layout; its type is
      // checked by the nested bind below.
      View deliveryMethodShimmer_ = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodShimmer_ == null) {
        break missingId;
      }
      // If the included layout lacks shimmerGroup, this nested bind throws its own
      // NullPointerException naming that id. That exception leaves this method directly rather
      // than through this method's error path.
      CartDeliveryMethodShimmerBinding deliveryMethodShimmer = CartDeliveryMethodShimmerBinding.bind(deliveryMethodShimmer_);
      // Every argument is non-null at this point; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new CartItemBinding((LinearLayout) rootView, swipeWidget, swipeLayout, removeButton, swipeFavoriteButton, productImage, productName, productPrice, attributesList, moreAttributesWidget, infoButton, favoriteButton, quantityLayout, quantityText, preOrderIcon, preOrderMessage, deliveryMethodGroup, deliveryMethodText, changeStoreButton, boplIndicator, deliveryMethodShimmer);
    }
    // For example, a missing R.id.quantityText yields a message ending in id/quantityText;
    // getResourceName gives the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
