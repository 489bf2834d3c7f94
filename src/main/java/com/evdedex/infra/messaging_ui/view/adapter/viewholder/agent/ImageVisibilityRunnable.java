package com.evdedex.infra.messaging_ui.view.adapter.viewholder.agent;

import android.widget.ImageView;

import com.evdedex.infra.ui.view.utils.ImageUrlUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Posted on the preview image view: type 1 hides the image, type 0 loads the preview image (its
 * address resolved against the page URL) at 250x250.
 */
public final class ImageVisibilityRunnable implements Runnable {
    public final AmsAgentURLViewHolder holder;
    public final int type;

    public ImageVisibilityRunnable(AmsAgentURLViewHolder holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public final void run() {
        if (type == 1) {
            holder.hideImage();
            return;
        }
        holder.imageUrl = loadPreviewImage(holder.originalUrl, holder.imageUrl, holder.imageView, holder.imageCallback());
    }

    /**
     * Loads the preview image of a URL row (its address resolved against the page URL) into
     * [imageView] at 250x250, and returns the resolved address; an empty one loads nothing. Serves
     * the agent and the bot URL rows.
     */
    public static String loadPreviewImage(String originalUrl, String imageUrl, ImageView imageView, Callback callback) {
        String resolved = ImageUrlUtil.getImageUrl(originalUrl, imageUrl);
        if (!resolved.isEmpty()) {
            RequestCreator creator = Picasso.get().load(resolved);
            creator.resize(250, 250);
            creator.centerCrop();
            creator.into(imageView, callback);
        }
        return resolved;
    }
}
