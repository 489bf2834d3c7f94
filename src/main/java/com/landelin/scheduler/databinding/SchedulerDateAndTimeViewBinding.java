/*
 * Binds a date-and-time section made of a title, a divider, a RecyclerView of slots and a footer
 * text under a ConstraintLayout root. There is no inflate method, so the caller must supply an
 * already inflated view to bind. bind looks up the four children in order and throws naming the
 * first missing one.
 */
package com.landelin.scheduler.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.scheduler.R;

public final class SchedulerDateAndTimeViewBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final AppCompatTextView titleText;
   public final View divider;
   public final RecyclerView slotsList;
   public final AppCompatTextView footerText;

   public SchedulerDateAndTimeViewBinding(ConstraintLayout rootView, AppCompatTextView titleText, View divider, RecyclerView slotsList, AppCompatTextView footerText) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.divider = divider;
      this.slotsList = slotsList;
      this.footerText = footerText;
   }

   public static SchedulerDateAndTimeViewBinding bind(View view) {
      // The cast comes first, so a root of the wrong type fails with ClassCastException before any
      // child lookup.
      ConstraintLayout rootView = (ConstraintLayout)view;
      // id of the child currently being looked up, reported if it is missing
      int missingId = R.id.date_time_title_text;
      // Each success moves missingId on to the next id before that lookup. For example, if the
      // title and divider are found but the slot list is absent, date_time_slots_list is reported.
      AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.date_time_title_text);
      if (titleText != null) {
         missingId = R.id.date_time_divider;
         View divider = ViewBindings.findChildViewById(view, R.id.date_time_divider);
         if (divider != null) {
            missingId = R.id.date_time_slots_list;
            // The cast assumes this id is a RecyclerView in the layout. Another type throws
            // ClassCastException rather than the missing-view exception.
            RecyclerView slotsList = (RecyclerView)ViewBindings.findChildViewById(view, R.id.date_time_slots_list);
            if (slotsList != null) {
               missingId = R.id.date_time_footer_text;
               AppCompatTextView footerText = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.date_time_footer_text);
               if (footerText != null) {
                  return new SchedulerDateAndTimeViewBinding(rootView, titleText, divider, slotsList, footerText);
               }
            }
         }
      }

      // Reached only when some lookup returned null. The message gives the readable resource name
      // of missingId.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
