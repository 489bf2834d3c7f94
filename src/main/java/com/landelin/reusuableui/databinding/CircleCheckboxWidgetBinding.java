package com.landelin.reusuableui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class CircleCheckboxWidgetBinding implements ViewBinding {
  public final View rootView;

  public final ImageView circleCheckmarkImageView;

  public CircleCheckboxWidgetBinding(View rootView,
      ImageView circleCheckmarkImageView) {
    this.rootView = rootView;
    this.circleCheckmarkImageView = circleCheckmarkImageView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
