/*
 * Holds the two shimmer compose views, for the image carousel and the thumbnails, under a
 * LinearLayout root. MultiProductDetailsLayoutBinding.bind calls bind here on its
 * shimmer_placeholder view, so a missing child in this layout also stops the outer binding; the
 * inflate overloads build the layout standalone and pass it to the same bind.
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
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;

/** View binding for the layout file `multi_product_details_shimmer.xml`. */
public final class MultiProductDetailsShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView imageCarouselShimmer;

  @NonNull
  public final ComposeView thumbnailsShimmer;

  /**
   * Private, so instances come only from bind, whether reached through inflate or from the outer
   * layout binding.
   */
  private MultiProductDetailsShimmerBinding(@NonNull LinearLayout rootView, @NonNull ComposeView imageCarouselShimmer, @NonNull ComposeView thumbnailsShimmer) {
    this.rootView = rootView;
    this.imageCarouselShimmer = imageCarouselShimmer;
    this.thumbnailsShimmer = thumbnailsShimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiProductDetailsShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiProductDetailsShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; the root is attached only when attachToParent is true.
    View root = inflater.inflate(R.layout.multi_product_details_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiProductDetailsShimmerBinding bind(@NonNull View rootView) {
    int id;
    // Carousel first, then thumbnails; id records the one being checked, so the exception names
    // the first missing view.
    missingId: {
      id = R.id.image_carousel_shimmer;
      ComposeView imageCarouselShimmer = ViewBindings.findChildViewById(rootView, id);
      if (imageCarouselShimmer == null) {
        break missingId;
      }
      id = R.id.thumbnails_shimmer;
      ComposeView thumbnailsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailsShimmer == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout, which also holds when this is reached
      // through the outer binding's placeholder.
      return new MultiProductDetailsShimmerBinding((LinearLayout) rootView, imageCarouselShimmer, thumbnailsShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
