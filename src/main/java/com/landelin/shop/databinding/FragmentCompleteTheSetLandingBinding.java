package com.landelin.shop.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file `fragment_complete_the_set_landing.xml`.
 */
public final class FragmentCompleteTheSetLandingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ComposeView composeView;

  public FragmentCompleteTheSetLandingBinding(ConstraintLayout rootView,
      ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  /**
   * The root is the ConstraintLayout passed in; composeView is only held so callers can reach it
   * directly.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

}
