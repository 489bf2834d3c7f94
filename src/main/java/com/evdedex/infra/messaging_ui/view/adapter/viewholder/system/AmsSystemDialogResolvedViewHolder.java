package com.evdedex.infra.messaging_ui.view.adapter.viewholder.system;

import android.view.View;

import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;

public class AmsSystemDialogResolvedViewHolder extends MiddleViewHolder {

    public View mResolvedView;

    public AmsSystemDialogResolvedViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Empty override: this row makes no announcement of its own.
     */
    @Override
    public final void updateAccessibilityText() {
        // do nothing
    }

}
