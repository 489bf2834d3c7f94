package com.landelin.reusuableui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageStoreModeItemBinding implements ViewBinding {
  public final AppCompatImageView rootView;

  public final AppCompatImageView imgViewFirst;

  public ImageStoreModeItemBinding(AppCompatImageView rootView,
      AppCompatImageView imgViewFirst) {
    this.rootView = rootView;
    this.imgViewFirst = imgViewFirst;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
