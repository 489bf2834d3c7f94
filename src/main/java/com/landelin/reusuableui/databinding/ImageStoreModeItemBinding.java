/*
 * Wraps a layout that consists of one AppCompatImageView: bind() casts the root and stores it as
 * both rootView and productThumbnailImage, so there is no child lookup and no missing-view error.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.landelin.reusuableui.R;

/** View binding for res/layout/image_store_mode_item.xml, whose root is the image itself. */
public final class ImageStoreModeItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView productThumbnailImage;

  /**
   * Both arguments receive the same object from bind(); passing different views would make
   * getRoot() and productThumbnailImage disagree.
   */
  public ImageStoreModeItemBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView productThumbnailImage) {
    this.rootView = rootView;
    this.productThumbnailImage = productThumbnailImage;
  }

  @Override
  @NonNull
  public final AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageStoreModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageStoreModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself, which bind() expects to be the image
    // view.
    View root = inflater.inflate(R.layout.image_store_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageStoreModeItemBinding bind(@NonNull View rootView) {
    // The only check: a null root fails here, and a root of another class fails at the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    AppCompatImageView productThumbnailImage = (AppCompatImageView) rootView;
    return new ImageStoreModeItemBinding(productThumbnailImage, productThumbnailImage);
  }
}
