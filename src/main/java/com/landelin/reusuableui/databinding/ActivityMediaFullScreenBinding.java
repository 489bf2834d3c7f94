package com.landelin.reusuableui.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout root. Of the views given to the constructor, only the root is
 * kept.
 */
public final class ActivityMediaFullScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ActivityMediaFullScreenBinding(ConstraintLayout rootView,
      FragmentContainerView carouselContainer) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
