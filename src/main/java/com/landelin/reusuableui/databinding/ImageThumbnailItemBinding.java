/*
 * Holds the single product thumbnail ImageView of the thumbnail item layout together with its
 * FrameLayout root. inflate builds the root, and bind checks that the image view is present,
 * throwing with its resource name when it is not.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/image_thumbnail_item.xml. */
public final class ImageThumbnailItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView productThumbnailImage;

  public ImageThumbnailItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView productThumbnailImage) {
    this.rootView = rootView;
    this.productThumbnailImage = productThumbnailImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageThumbnailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters from a container and no attachment. The caller must
    // add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageThumbnailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached with addView only after inflation, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.image_thumbnail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageThumbnailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.productThumbnailImage;
      ImageView productThumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (productThumbnailImage == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a FrameLayout.
      return new ImageThumbnailItemBinding((FrameLayout) rootView, productThumbnailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
