package com.landelin.golfgalaxy.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the shop container fragment layout.
 */
public final class FragmentShopContainerBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
