/*
 * List row for masked system messages: it recolours the shared text view with the masked-message
 * colour and announces that text for accessibility.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;
import com.evdedex.infra.ui.view.resources.ResourceHelper;

/**
 * AMS masked system message view holder
 */
public class AmsSystemMaskedViewHolder extends MiddleViewHolder {

    public AmsSystemMaskedViewHolder(View view) {
        super(view);
        //set the text color
        ResourceHelper.setTextColorRes(textView, R.color.system_masked_message_text_color);
    }

    @Override
    public final void updateAccessibilityText() {
        // The announcement uses whatever text is bound when this is called.
        announce(textView.getText().toString());
    }
}
