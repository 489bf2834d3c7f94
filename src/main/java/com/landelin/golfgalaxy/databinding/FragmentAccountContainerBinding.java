package com.landelin.golfgalaxy.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the account container fragment layout.
 */
public final class FragmentAccountContainerBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
