/*
 * List row for the load-more indicator. Its progress bar takes the lp_progress_bar_image drawable
 * when that lookup succeeds and keeps its default otherwise, and the row announces its text for
 * accessibility.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;

public class AmsLoadMoreViewHolder extends MiddleViewHolder {

    /**
     * Init UI elements
     */
    public AmsLoadMoreViewHolder(View view) {
        super(view);

        ProgressBar progressBar = view.findViewById(R.id.progressBar);

        // getDrawable throws Resources.NotFoundException when the id has no drawable. Catching it
        // keeps the bar's default drawable and lets the holder still be built.
        try {
            // lp_progress_bar_image
            Drawable drawable = view.getResources().getDrawable(R.drawable.lp_progress_bar_image);
            LPLog.debug("AmsLoadMoreViewHolder", "AmsLoadMoreViewHolder: lp_progress_bar_image provided by host app. Replacing...");
            progressBar.setIndeterminateDrawable(drawable);
        } catch (Resources.NotFoundException e) {
            // lp_progress_bar_image not provided by host app, use default
        }
    }

    @Override
    public final void updateAccessibilityText() {
        // Reads the text at call time, so an empty view announces an empty string.
        announce(textView.getText().toString());
    }
}
