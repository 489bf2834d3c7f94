/*
 * Binds an offer tile: a LinearLayout root with two ImageViews, offerImage and selectedIcon.
 * inflate creates the root detached and adds it to parent when requested, then calls bind. bind
 * resolves both ids before building the binding.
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

/** ViewBinding for item_my_offers_view.xml. */
public final class ItemMyOffersViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView offerImage;

  @NonNull
  public final ImageView selectedIcon;

  private ItemMyOffersViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView offerImage, @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.offerImage = offerImage;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOffersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOffersViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent contributes layout params only; passing attachToParent
    // true with a null parent reaches parent.addView and fails.
    View root = inflater.inflate(R.layout.item_my_offers_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOffersViewBinding bind(@NonNull View rootView) {
    int id;
    // offerImage is checked first, so when both ids are missing the message names offerImage;
    // selectedIcon is reported only when offerImage was found.
    missingId: {
      id = R.id.offerImage;
      ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }
      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }
      return new ItemMyOffersViewBinding((LinearLayout) rootView, offerImage, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
