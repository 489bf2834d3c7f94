/*
 * Connects a TextView's IME actions to a search bar. Every editor action is handed to
 * SearchBarWidget.handleEditorAction together with the submit function, the owning widget and a
 * dismiss flag.
 */
package com.landelin.reusuableui.widget;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function3;

public final class SearchActionListener implements TextView.OnEditorActionListener {
   public final Function3 onSubmit;
   public final SearchBarWidget searchBar;
   /**
    * Always false, because the only constructor sets it that way.
    */
   public final boolean dismissOnAction;

   public SearchActionListener(Function3 onSubmit, SearchBarWidget searchBar) {
      this.onSubmit = onSubmit;
      this.searchBar = searchBar;
      this.dismissOnAction = false;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      SearchBarWidget.handleEditorAction(this.onSubmit, this.searchBar, this.dismissOnAction, actionId, event);
      // Returns true for every action id and event, so the editor action is always reported as
      // consumed.
      return true;
   }
}
