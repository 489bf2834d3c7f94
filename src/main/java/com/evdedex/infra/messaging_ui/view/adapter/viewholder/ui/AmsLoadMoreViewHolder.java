package com.evdedex.infra.messaging_ui.view.adapter.viewholder.ui;

import android.view.View;

import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;

public class AmsLoadMoreViewHolder extends MiddleViewHolder {

    public AmsLoadMoreViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Reads the label currently shown, so the announcement follows the last bound text.
     */
    @Override
    public final void updateAccessibilityText() {
        announce(textView.getText().toString());
    }

}
