/*
 * Binds a loading-state row whose whole layout is one ProgressBar. That single view serves as the
 * root and as the progress bar field.
 */
package com.landelin.scheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import com.landelin.scheduler.R;

public final class ItemLoadingStateBinding implements ViewBinding {
   public final ProgressBar rootView;
   public final ProgressBar progressBar;
   /**
    * Always holds the same reference as progressBar, because the constructor assigns both from one
    * argument.
    */
   public final ProgressBar progressbar;

   public ItemLoadingStateBinding(ProgressBar rootView, ProgressBar progressBar) {
      this.rootView = rootView;
      this.progressBar = progressBar;
      this.progressbar = progressBar;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }

   public static ItemLoadingStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_loading_state, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemLoadingStateBinding bind(View rootView) {
      // Casting null would not throw, so this check stops a null root from producing a binding
      // with null fields.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }
      ProgressBar progressBar = (ProgressBar) rootView;
      // The same ProgressBar is passed twice, so rootView, progressBar and progressbar all refer
      // to one view.
      return new ItemLoadingStateBinding(progressBar, progressBar);
   }
}
