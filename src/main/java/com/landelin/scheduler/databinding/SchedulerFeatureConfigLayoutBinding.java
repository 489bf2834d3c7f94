/*
 * ViewBinding with no fields or factory methods. Its getRoot always returns null.
 */
package com.landelin.scheduler.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SchedulerFeatureConfigLayoutBinding implements ViewBinding {
   @Override
   public View getRoot() {
      return null;
   }
}
