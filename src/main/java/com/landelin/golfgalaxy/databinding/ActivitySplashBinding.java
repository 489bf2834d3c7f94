package com.landelin.golfgalaxy.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the splash activity layout.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
