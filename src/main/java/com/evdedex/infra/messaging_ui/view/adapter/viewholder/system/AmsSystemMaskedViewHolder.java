package com.evdedex.infra.messaging_ui.view.adapter.viewholder.system;

import android.view.View;

import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;

/**
 * Masked Message ViewHolder
 */
public class AmsSystemMaskedViewHolder extends MiddleViewHolder {

    public AmsSystemMaskedViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Announces exactly the text shown, so a screen reader reads nothing beyond the masked
     * content.
     */
    @Override
    public final void updateAccessibilityText() {
        announce(textView.getText().toString());
    }

}
