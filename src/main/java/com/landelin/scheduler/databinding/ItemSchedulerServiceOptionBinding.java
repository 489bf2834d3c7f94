package com.landelin.scheduler.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a service option row: a divider and a radio button inside a ConstraintLayout
 * root.
 */
public final class ItemSchedulerServiceOptionBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final View divider;
   public final AppCompatRadioButton optionRadio;

   public ItemSchedulerServiceOptionBinding(ConstraintLayout rootView, View divider, AppCompatRadioButton optionRadio) {
      this.rootView = rootView;
      this.divider = divider;
      this.optionRadio = optionRadio;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
