package com.landelin.golfgalaxy.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the cart container fragment layout.
 */
public final class FragmentCartContainerBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
