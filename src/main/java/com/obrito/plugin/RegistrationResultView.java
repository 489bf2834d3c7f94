/*
 * Custom layout that shows the outcome of user registration with a message, a tinted result icon
 * and an exit button. The constructor inflates the layout into this view and looks up its
 * children. applyStyle sets their text, the button style and the icon color, and a tap on exit is
 * forwarded to the listener given through setListener.
 */
package com.obrito.plugin;

import com.landelin.account.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public class RegistrationResultView extends ConstraintLayout {

    public RegistrationResultListener resultListener;

    public TextView vMessage;
    public AppCompatButton vExit;
    public ImageView vResultIcon;

    public RegistrationResultView(Context context) {
        super(context);

        initViews();
    }

    public final void initViews() {
        // Inflating with this view as root has to come before the findViewById calls, which look
        // up children of the inflated layout.
        LayoutInflater.from(getContext()).inflate(R.layout.sypi_regisration_result_view, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));

        vMessage = findViewById(R.id.tvMessage);
        vExit = findViewById(R.id.btnExit);
        vExit.setOnClickListener(v -> exit(v));
        vResultIcon = findViewById(R.id.ivResult);
    }

    /**
     * The listener is called directly, so it has to be set before the button is tapped.
     */
    private void exit(View v) {
        resultListener.onExit();
    }

    public void setListener(RegistrationResultListener lambda) {
        resultListener = lambda;
    }

    public void applyStyle(Validation styler) {
        styler.get("userRegistration", "confirmation", "successDescription").applyToText(vMessage);
        styler.get("userRegistration", "confirmation", "button").applyToButton(vExit);
        vResultIcon.setColorFilter(styler.getTheme().getIconColor());
    }
}
