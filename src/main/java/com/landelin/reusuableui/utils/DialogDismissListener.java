/*
 * Adapts a Kotlin no-argument function into a DialogInterface click listener that closes the
 * dialog whenever a button is pressed. An integer variant fixed at construction picks a branch of
 * the switch in onClick.
 */
package com.landelin.reusuableui.utils;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
   /**
    * Only used to choose a switch branch. Values other than 0, 1 and 2 fall through to the default
    * branch.
    */
   public final int variant;
   /**
    * May be null, in which case a click only dismisses the dialog.
    */
   public final Function0 callback;

   public DialogDismissListener(Function0 callback, int variant) {
      this.variant = variant;
      this.callback = callback;
   }

   // Every variant dismisses the dialog and then runs the optional callback.
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int variant = this.variant;
      Function0 callback = this.callback;
      switch (variant) {
         case 0:
            // Dismissal comes before the callback, so the callback runs with the dialog already
            // closed.
            dialog.dismiss();
            if (callback != null) {
               callback.invoke();
            }
            break;
         case 1:
            dialog.dismiss();
            if (callback != null) {
               callback.invoke();
            }
            break;
         case 2:
            dialog.dismiss();
            if (callback != null) {
               callback.invoke();
            }
            break;
         default:
            dialog.dismiss();
            if (callback != null) {
               callback.invoke();
            }
      }

   }
}
