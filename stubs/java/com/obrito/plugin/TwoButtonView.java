// Stand-in for the card-issuer plugin's two-button view (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/** Two buttons side by side; clicks go to the listener. */
public class TwoButtonView extends LinearLayout {
    public interface Listener {
        void onFirst();
        void onSecond();
    }

    private Listener listener;

    public TwoButtonView(Context context) {
        super(context);
        Button first = new Button(context);
        Button second = new Button(context);
        first.setOnClickListener(new ViewClickRouter(this, 0));
        second.setOnClickListener(new ViewClickRouter(this, 1));
        addView(first);
        addView(second);
    }

    public void setListener(Listener listener) { this.listener = listener; }

    public static void onFirstButtonClick(TwoButtonView owner, View view) { if (owner.listener != null) owner.listener.onFirst(); }

    public static void onSecondButtonClick(TwoButtonView owner, View view) { if (owner.listener != null) owner.listener.onSecond(); }
}
