/*
 * Routes clicks from a TwoButtonView's buttons to its static handlers by an action code fixed at
 * construction: 0 goes to the first-button handler and any other value goes to the second.
 */
package com.obrito.plugin;

import android.view.View;

public final class ViewClickRouter implements View.OnClickListener {
    public final int action;
    public final TwoButtonView owner;
    public ViewClickRouter(TwoButtonView owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        switch(this.action) {
            case 0:
                TwoButtonView.onFirstButtonClick(owner, view);
                return;
            default:
                TwoButtonView.onSecondButtonClick(owner, view);
        }
    }
}
