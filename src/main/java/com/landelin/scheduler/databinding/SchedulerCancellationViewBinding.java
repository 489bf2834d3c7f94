/*
 * Holds a cancellation message text view and its ConstraintLayout root. It has no inflate or bind
 * methods, so instances come only from the public constructor, with views the caller has already
 * found.
 */
package com.landelin.scheduler.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SchedulerCancellationViewBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final AppCompatTextView messageText;

   /**
    * Takes the message first and the root second, the reverse of the field order.
    */
   public SchedulerCancellationViewBinding(AppCompatTextView messageText, ConstraintLayout rootView) {
      this.rootView = rootView;
      this.messageText = messageText;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
