/*
 * Binds a service option row with a divider and a radio button under a ConstraintLayout root.
 * inflate creates the view unattached, optionally adds it to the parent, and then calls bind. bind
 * looks up the two children in order and throws naming the first missing one.
 */
package com.landelin.scheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.scheduler.R;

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

   public static ItemSchedulerServiceOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // When attachToParent is true, parent must be non-null. The view is added before bind runs,
      // so the parent is already changed if bind then throws.
      View root = inflater.inflate(R.layout.item_scheduler_service_option, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemSchedulerServiceOptionBinding bind(View rootView) {
      // id always holds the id being searched for. If the divider is missing it stays
      // R.id.divider, and if the radio button is missing it has become R.id.option_radio. The
      // message reports whichever one failed.
      int id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider != null) {
         id = R.id.option_radio;
         // The generic lookup infers the AppCompatRadioButton type from the assignment. A
         // different view type under this id would throw ClassCastException here.
         AppCompatRadioButton optionRadio = ViewBindings.findChildViewById(rootView, id);
         if (optionRadio != null) {
            return new ItemSchedulerServiceOptionBinding((ConstraintLayout) rootView, divider, optionRadio);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
