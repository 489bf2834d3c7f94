// Stand-in for the card-issuer plugin's action buttons view (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** A row of up to eight action buttons; a click reports the button's index to the listener. */
public class ActionButtonsView extends LinearLayout {
    public interface Listener {
        void onAction(int index);
    }

    private Listener listener;

    public ActionButtonsView(Context context) { super(context); }

    public void setListener(Listener listener) { this.listener = listener; }

    public void addAction(View button) {
        button.setOnClickListener(new ActionClickRouter(this, getChildCount()));
        addView(button);
    }

    void clicked(int index) { if (listener != null) listener.onAction(index); }

    public static void onFirstActionClick(ActionButtonsView owner, View view) { owner.clicked(0); }
    public static void onSecondActionClick(ActionButtonsView owner, View view) { owner.clicked(1); }
    public static void onThirdActionClick(ActionButtonsView owner, View view) { owner.clicked(2); }
    public static void onFourthActionClick(ActionButtonsView owner, View view) { owner.clicked(3); }
    public static void onFifthActionClick(ActionButtonsView owner, View view) { owner.clicked(4); }
    public static void onSixthActionClick(ActionButtonsView owner, View view) { owner.clicked(5); }
    public static void onSeventhActionClick(ActionButtonsView owner, View view) { owner.clicked(6); }
    public static void onEighthActionClick(ActionButtonsView owner, View view) { owner.clicked(7); }
}
