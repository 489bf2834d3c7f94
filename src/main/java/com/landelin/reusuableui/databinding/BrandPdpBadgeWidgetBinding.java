package com.landelin.reusuableui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class BrandPdpBadgeWidgetBinding implements ViewBinding {
  public final View rootView;

  public final TextView brandPdpBadgeName;

  /**
   * Parameters are badge text first, then root, the reverse of the field order. Swapped arguments
   * still compile because a TextView is a View.
   */
  public BrandPdpBadgeWidgetBinding(TextView brandPdpBadgeName,
      View rootView) {
    this.rootView = rootView;
    this.brandPdpBadgeName = brandPdpBadgeName;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
