package com.evdedex.infra.messaging_ui.view.adapter.viewholder.agent;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * Picasso callback: the image view shows only once a load succeeds and is hidden on error.
 */
class AmsAgentURLViewHolder$1 implements Callback {
    public final AmsAgentURLViewHolder holder;

    public AmsAgentURLViewHolder$1(AmsAgentURLViewHolder amsAgentURLViewHolder) {
        this.holder = amsAgentURLViewHolder;
    }

    @Override
    public final void onError(Exception exception) {
        this.holder.imageView.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess() {
        this.holder.imageView.setVisibility(View.VISIBLE);
    }
}
