/*
 * Binds item_product_sneaker_release_home, a LinearLayout with a product image, title and price
 * texts, and a second ImageView named memberAccessIcon. inflate creates the tree and passes it to
 * bind. With the constructor private, bind is the only way to get an instance, so all four fields
 * always point at views found in the tree.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding of res/layout/item_product_sneaker_release_home.xml, in the form the view-binding generator writes. */
public final class ItemProductSneakerReleaseHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final ImageView memberAccessIcon;

  /**
   * Private, so no instance exists without passing bind's four lookups.
   */
  private ItemProductSneakerReleaseHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView productImage, @NonNull TextView productTitle, @NonNull TextView priceLabel, @NonNull ImageView memberAccessIcon) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.productTitle = productTitle;
    this.priceLabel = priceLabel;
    this.memberAccessIcon = memberAccessIcon;
  }

  /**
   * Returns the root typed as LinearLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSneakerReleaseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSneakerReleaseHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root detached; the parent only lends layout parameters and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_sneaker_release_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSneakerReleaseHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, title, price, icon, and id always holds the one being tried;
    // so a missing priceLabel is what the exception reports, even though productImage and
    // productTitle were found.
    missingId: {
      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }
      id = R.id.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }
      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }
      id = R.id.memberAccessIcon;
      ImageView memberAccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberAccessIcon == null) {
        break missingId;
      }
      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemProductSneakerReleaseHomeBinding((LinearLayout) rootView, productImage, productTitle, priceLabel, memberAccessIcon);
    }
    // Maps the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
