/*
 * Wraps the root FrameLayout of the shop container fragment layout, exposing no child views. Each
 * inflate overload ends in bind, which checks for null and wraps the view.
 */
package com.landelin.golfgalaxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.landelin.golfgalaxy.R;

/**
 * View binding for the shop container fragment layout (res/layout/fragment_shop_container.xml).
 */
public final class FragmentShopContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentShopContainerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the root view itself, while a non-null parent is
    // still used for layout parameters.
    View root = inflater.inflate(R.layout.fragment_shop_container, parent, false);
    if (attachToParent) {
      // Manual attach keeps the return value the root; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException when the root is not a FrameLayout.
    return new FragmentShopContainerBinding((FrameLayout) rootView);
  }
}
