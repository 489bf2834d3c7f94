/*
 * Runnable for an AmsAgentURLViewHolder. Type 0 just calls holder.B(). Any other type recomputes
 * holder.A from holder.C and the previous A and, when the result is non-empty, loads it with
 * Picasso into the holder's image view with a callback built around the holder.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.widget.ImageView;

import com.evdedex.infra.ui.view.utils.ImageUrlUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class UrlPreviewRunnable implements Runnable {
    public final AmsAgentURLViewHolder holder;
    public final int type;

    public UrlPreviewRunnable(AmsAgentURLViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                holder.B();
                return;
            default:
                holder.A = ImageUrlUtil.a(holder.C, holder.A);
                // An empty result skips loading, and a null result from ImageUrlUtil.a would throw
                // here.
                if (!holder.A.isEmpty()) {
                    ImageView imageView = holder.w;
                    imageView.getContext();
                    RequestCreator e = Picasso.get().load(holder.A);
                    // Requests the image at 250 by 250 pixels.
                    e.b.a(250, 250);
                    e.g();
                    e.a();
                    e.into(imageView, new AmsAgentURLViewHolder$1(holder));
                }
        }
    }
}
