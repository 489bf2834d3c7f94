package com.evdedex.infra.messaging_ui.view.adapter.viewholder.bot;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * Picasso callback for the preview image. The view becomes visible only after a successful load
 * and is hidden on error.
 */
class AmsBotURLViewHolder$1 implements Callback {
    public final AmsBotURLViewHolder holder;

    public AmsBotURLViewHolder$1(AmsBotURLViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(Exception e) {
        this.holder.imageView.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess() {
        this.holder.imageView.setVisibility(View.VISIBLE);
    }
}
