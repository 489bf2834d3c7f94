package com.landelin.scheduler.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

/**
 * The layout root is itself a ProgressBar, so getRoot returns a ProgressBar.
 */
public final class ItemLoadingStateBinding implements ViewBinding {
   public final ProgressBar rootView;
   public final ProgressBar progressBar;

   public ItemLoadingStateBinding(ProgressBar rootView, ProgressBar progressBar) {
      this.rootView = rootView;
      this.progressBar = progressBar;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
