package com.landelin.reusuableui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landelin.reusuableui.slider.view.PinchToZoomView;

public final class ImageSliderItemBinding implements ViewBinding {
  public final CardView rootView;

  public ImageSliderItemBinding(CardView rootView, ImageView imageSliderItem,
      PinchToZoomView imageSliderPtZ) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
