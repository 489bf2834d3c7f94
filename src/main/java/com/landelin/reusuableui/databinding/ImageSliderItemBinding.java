/*
 * View binding for an image slider item whose root is a CardView: inflate() inflates the layout
 * detached, optionally attaches it, and bind() requires a PinchToZoomView and an ImageView by id,
 * throwing a NullPointerException that names the first one missing.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelin.reusuableui.R;
import com.landelin.reusuableui.slider.view.PinchToZoomView;

/** View binding for res/layout/image_slider_item.xml. */
public final class ImageSliderItemBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot(), so callers can reach the card either way.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final PinchToZoomView productImageView;

  @NonNull
  public final ImageView productVideo;

  public ImageSliderItemBinding(@NonNull CardView rootView, @NonNull PinchToZoomView productImageView,
      @NonNull ImageView productVideo) {
    this.rootView = rootView;
    this.productImageView = productImageView;
    this.productVideo = productVideo;
  }

  @Override
  @NonNull
  public final CardView getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload; callers pass a parent, or null with attachToParent false,
   * since a true flag calls addView on parent.
   */
  @NonNull
  public static ImageSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSliderItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, productImageView then productVideo; when both are missing, only
    // productImageView is reported.
    missingId: {
      id = R.id.productImageView;
      PinchToZoomView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.productVideo;
      ImageView productVideo = ViewBindings.findChildViewById(rootView, id);
      if (productVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView.
      return new ImageSliderItemBinding((CardView) rootView, productImageView, productVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
