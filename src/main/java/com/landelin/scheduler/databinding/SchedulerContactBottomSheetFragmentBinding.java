/*
 * Binds a contact bottom-sheet layout whose ConstraintLayout root contains one
 * ContactInformationWidget. inflate creates the view unattached, optionally adds it to the parent,
 * and then calls bind. bind fails with a NullPointerException naming the widget id if the widget
 * is missing.
 */
package com.landelin.scheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.scheduler.R;

import com.landelin.reusuableui.widget.ContactInformationWidget;

public final class SchedulerContactBottomSheetFragmentBinding implements ViewBinding {
   public final ContactInformationWidget contactInfo;
   public final ConstraintLayout rootView;

   public SchedulerContactBottomSheetFragmentBinding(ConstraintLayout rootView, ContactInformationWidget contactInfo) {
      this.rootView = rootView;
      this.contactInfo = contactInfo;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }

   public static SchedulerContactBottomSheetFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // When attachToParent is true, parent must be non-null. The root is attached before bind
      // runs, so it stays in the parent even if bind throws.
      View root = inflater.inflate(R.layout.scheduler_contact_bottom_sheet_fragment, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static SchedulerContactBottomSheetFragmentBinding bind(View rootView) {
      // The widget type is inferred from the assignment. A view of another type under this id
      // throws ClassCastException instead of the missing-view exception.
      ContactInformationWidget contactInfo = ViewBindings.findChildViewById(rootView, R.id.contact_info);
      if (contactInfo == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.contact_info)));
      }
      // The cast assumes the layout root is a ConstraintLayout.
      return new SchedulerContactBottomSheetFragmentBinding((ConstraintLayout) rootView, contactInfo);
   }
}
