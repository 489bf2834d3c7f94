package com.landelin.golfgalaxy.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the onboarding activity layout.
 */
public final class ActivityOnBoardingBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
