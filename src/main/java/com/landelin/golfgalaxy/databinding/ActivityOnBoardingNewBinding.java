package com.landelin.golfgalaxy.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root LinearLayout; getRoot returns that same instance, never a copy or a wrapper.
 */
public final class ActivityOnBoardingNewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ActivityOnBoardingNewBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
