package com.landelin.reusuableui.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is typed as a plain View, so neither getRoot() nor the field exposes a layout-specific
 * API.
 */
public final class BopisWidgetBinding implements ViewBinding {
  public final View rootView;

  public final RecyclerView bopisRecyclerView;

  public BopisWidgetBinding(View rootView, RecyclerView bopisRecyclerView) {
    this.rootView = rootView;
    this.bopisRecyclerView = bopisRecyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
