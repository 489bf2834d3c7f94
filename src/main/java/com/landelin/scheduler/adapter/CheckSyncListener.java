/*
 * Listens for checked-state changes and writes the reported state back onto the same button. Both
 * switch branches do this for any variant value.
 */
package com.landelin.scheduler.adapter;

import android.widget.CompoundButton;

public final class CheckSyncListener implements CompoundButton.OnCheckedChangeListener {
   /**
    * Only selects a switch branch. Every value ends in the same setChecked call.
    */
   public final int variant;

   public CheckSyncListener(int variant) {
      this.variant = variant;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      switch (this.variant) {
         case 0:
            button.setChecked(isChecked);
            break;
         default:
            button.setChecked(isChecked);
      }

   }
}
