/*
 * Turns the fragment_added_to_cart layout into an object that holds its LinearLayout root and five
 * required child views. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each child by ID and builds the object only when all five are found; otherwise it
 * throws with the resource name of the missing view. The constructor is private, so bind is the
 * only way to get an instance, and every field is non-null once construction succeeds.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import com.landelin.reusuableui.widget.PresaleWidget;

/** View binding for the layout file `fragment_added_to_cart.xml`. */
public final class FragmentAddedToCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ComposeView productComposeView;

  @NonNull
  public final PresaleWidget presaleWidget;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final Button viewCartButton;

  private FragmentAddedToCartBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon, @NonNull ComposeView productComposeView, @NonNull PresaleWidget presaleWidget, @NonNull TextView totalPriceText, @NonNull Button viewCartButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.productComposeView = productComposeView;
    this.presaleWidget = presaleWidget;
    this.totalPriceText = totalPriceText;
    this.viewCartButton = viewCartButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddedToCartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddedToCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the inflater build layout params
    // from the parent while still returning the inflated root instead of the parent. Attaching is
    // then done by hand. A true attachToParent needs a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_added_to_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddedToCartBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID of the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.product_compose_view;
      ComposeView productComposeView = ViewBindings.findChildViewById(rootView, id);
      if (productComposeView == null) {
        break missingId;
      }
      id = R.id.presale_widget;
      PresaleWidget presaleWidget = ViewBindings.findChildViewById(rootView, id);
      if (presaleWidget == null) {
        break missingId;
      }
      id = R.id.total_price_text;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }
      id = R.id.view_cart_button;
      Button viewCartButton = ViewBindings.findChildViewById(rootView, id);
      if (viewCartButton == null) {
        break missingId;
      }
      return new FragmentAddedToCartBinding((LinearLayout) rootView, closeIcon, productComposeView, presaleWidget, totalPriceText, viewCartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
