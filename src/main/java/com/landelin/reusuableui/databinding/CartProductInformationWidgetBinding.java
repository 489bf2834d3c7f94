/*
 * Binds six child views of a product row: an image, name and price texts, a list, a nested widget
 * and a second image. inflate adds the layout's views to the supplied parent and hands that parent
 * to bind, so the parent becomes the binding root. bind resolves each id in turn and stops at the
 * first that is absent, throwing with that id's resource name. It never builds a partial binding.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;
import com.landelin.reusuableui.widget.MoreProductAttributesWidget;

/** View binding for res/layout/cart_product_information_widget.xml. */
public final class CartProductInformationWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final RecyclerView attributeList;

  @NonNull
  public final MoreProductAttributesWidget moreAttributesWidget;

  @NonNull
  public final ImageView deleteButton;

  public CartProductInformationWidgetBinding(@NonNull View rootView, @NonNull ImageView productImage, @NonNull TextView productName, @NonNull TextView productPrice, @NonNull RecyclerView attributeList, @NonNull MoreProductAttributesWidget moreAttributesWidget, @NonNull ImageView deleteButton) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.attributeList = attributeList;
    this.moreAttributesWidget = moreAttributesWidget;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CartProductInformationWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no third argument, LayoutInflater attaches the inflated views to
    // parent. That is why the return value is dropped and parent itself is bound.
    inflater.inflate(R.layout.cart_product_information_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static CartProductInformationWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break carries the failing id to the code after
    // the block. For example, with productImage present and productName absent, id holds
    // R.id.productName when the exception is built.
    missingId: {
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

      id = R.id.attributeList;
      RecyclerView attributeList = ViewBindings.findChildViewById(rootView, id);
      if (attributeList == null) {
        break missingId;
      }

      id = R.id.moreAttributesWidget;
      // The lookup is generic, so if the view under this id is not a MoreProductAttributesWidget,
      // the assignment throws ClassCastException rather than the missing-id exception.
      MoreProductAttributesWidget moreAttributesWidget = ViewBindings.findChildViewById(rootView, id);
      if (moreAttributesWidget == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new CartProductInformationWidgetBinding(rootView, productImage, productName, productPrice, attributeList, moreAttributesWidget, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
