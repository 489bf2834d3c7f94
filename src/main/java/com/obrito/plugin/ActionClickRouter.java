/*
 * Routes clicks from the buttons of an ActionButtonsView to that view's static per-button
 * handlers, so one listener class serves every button and the action code passed to the
 * constructor picks the handler. Codes 0 to 6 each map to one handler in order. Any other value,
 * including negative ones, falls to the eighth handler.
 */
package com.obrito.plugin;

import android.view.View;

public final class ActionClickRouter implements View.OnClickListener {
    public final int action;
    public final ActionButtonsView owner;
    public ActionClickRouter(ActionButtonsView owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        // The switch reads a final field, so a router's handler never changes after construction.
        switch(this.action) {
            case 0:
                ActionButtonsView.onFirstActionClick(owner, view);
                return;
            case 1:
                ActionButtonsView.onSecondActionClick(owner, view);
                return;
            case 2:
                ActionButtonsView.onThirdActionClick(owner, view);
                return;
            case 3:
                ActionButtonsView.onFourthActionClick(owner, view);
                return;
            case 4:
                ActionButtonsView.onFifthActionClick(owner, view);
                return;
            case 5:
                ActionButtonsView.onSixthActionClick(owner, view);
                return;
            case 6:
                ActionButtonsView.onSeventhActionClick(owner, view);
                return;
            default:
                ActionButtonsView.onEighthActionClick(owner, view);
        }
    }
}
