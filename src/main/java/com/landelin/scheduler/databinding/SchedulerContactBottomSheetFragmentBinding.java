package com.landelin.scheduler.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelin.reusuableui.widget.ContactInformationWidget;

/**
 * View binding whose ConstraintLayout root holds a ContactInformationWidget; the constructor takes
 * the root first.
 */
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
}
