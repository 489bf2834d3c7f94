/*
 * Binds item_category_list, a LinearLayout holding a TextView and an ImageView, by finding both
 * children once by id. inflate creates the tree and passes it to bind. Because the constructor is
 * private, bind is the only way to get an instance, so both fields always refer to views found in
 * the tree.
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

/** View binding of res/layout/item_category_list.xml, in the form the view-binding generator writes. */
public final class ItemCategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final ImageView categoryImage;

  /**
   * Private, so every instance comes from bind and has passed both id checks.
   */
  private ItemCategoryListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvProductName, @NonNull ImageView categoryImage) {
    this.rootView = rootView;
    this.tvProductName = tvProductName;
    this.categoryImage = categoryImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; when attachToParent is true it must be
    // non-null, since it receives the root through addView.
    View root = inflater.inflate(R.layout.item_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryListBinding bind(@NonNull View rootView) {
    int id;
    // The label lets either failed lookup jump past the return, and id keeps the last value
    // assigned; so a missing categoryImage reports R.id.categoryImage even though tvProductName
    // was found.
    missingId: {
      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }
      id = R.id.categoryImage;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCategoryListBinding((LinearLayout) rootView, tvProductName, categoryImage);
    }
    // Resolves the failing id to its resource name so that the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
