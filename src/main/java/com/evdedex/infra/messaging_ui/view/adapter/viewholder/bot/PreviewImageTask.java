package com.evdedex.infra.messaging_ui.view.adapter.viewholder.bot;

import com.evdedex.infra.messaging_ui.view.adapter.viewholder.agent.ImageVisibilityRunnable;

/**
 * Posted on the preview image view: type 1 hides the image, type 0 loads the preview image (its
 * address resolved against the page URL) at 250x250.
 */
public final class PreviewImageTask implements Runnable {
    public final AmsBotURLViewHolder holder;
    public final int type;

    public PreviewImageTask(AmsBotURLViewHolder holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public final void run() {
        if (type == 1) {
            holder.hideImage();
            return;
        }
        holder.imageUrl = ImageVisibilityRunnable.loadPreviewImage(holder.originalUrl, holder.imageUrl, holder.imageView, holder.imageCallback());
    }
}
