/*
 * Binds a scheduler date row that has a divider, a date text and a time text under a
 * ConstraintLayout root. The two-argument inflate creates the view unattached and looks up the
 * three children in turn, throwing with the first missing id. The three-argument form wraps it and
 * attaches the root afterwards if asked.
 */
package com.landelin.scheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.scheduler.R;

public final class ItemSchedulerDateBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final View divider;
   public final AppCompatTextView dateText;
    public final AppCompatTextView timeText;
   /**
    * Has no view of its own. The constructor sets it to the same view as dateText.
    */
   public final AppCompatTextView dayOfWeek;
   /**
    * Set by the constructor to the same view as timeText, so both names refer to one view.
    */
   public final AppCompatTextView dayOfMonth;

   /**
    * Takes only four views. The two day fields are derived from the date and time views, not
    * passed in.
    */
   public ItemSchedulerDateBinding(ConstraintLayout rootView, View divider, AppCompatTextView dateText, AppCompatTextView timeText) {
      this.rootView = rootView;
      this.divider = divider;
      this.dateText = dateText;
      this.timeText = timeText;
      this.dayOfWeek = dateText;
      this.dayOfMonth = timeText;
   }

   public static ItemSchedulerDateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attaching happens only after all lookups succeed, so a missing child throws before the
      // parent is changed. When attachToParent is true, parent must be non-null.
      ItemSchedulerDateBinding binding = inflate(inflater, parent);
      if (attachToParent) {
         parent.addView(binding.getRoot());
      }
      return binding;
   }

   public static ItemSchedulerDateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.item_scheduler_date, parent, false);
      // id of the child currently being looked up, reported if it is missing
      int missingId = R.id.item_scheduler_date_divider;
      View divider = ViewBindings.findChildViewById(view, R.id.item_scheduler_date_divider);
      if (divider != null) {
         // missingId moves on before each lookup. If the divider is found but the date text is
         // null, item_scheduler_date_text is the id reported.
         missingId = R.id.item_scheduler_date_text;
         AppCompatTextView dateText = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.item_scheduler_date_text);
         if (dateText != null) {
            missingId = R.id.item_scheduler_time_text;
            AppCompatTextView timeText = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.item_scheduler_time_text);
            if (timeText != null) {
               // The cast assumes the layout's root is a ConstraintLayout. Any other root type
               // throws ClassCastException.
               ConstraintLayout rootView = (ConstraintLayout)view;
               return new ItemSchedulerDateBinding(rootView, divider, dateText, timeText);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
