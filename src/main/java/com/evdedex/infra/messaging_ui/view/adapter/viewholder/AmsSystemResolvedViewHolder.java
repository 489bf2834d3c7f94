/*
 * List row for resolved system messages: it colours both the shared text and a separate
 * resolved-status view with the resolved separator colour, and announces the text for
 * accessibility.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;
import com.evdedex.infra.ui.view.resources.ResourceHelper;

/**
 * AMS resolved view holder
 */
public class AmsSystemResolvedViewHolder extends MiddleViewHolder {

    public final View resolvedView;

    public AmsSystemResolvedViewHolder(View view) {
        super(view);
        // The view is looked up before the colour calls, because the background call below needs
        // it.
        this.resolvedView = view.findViewById(R.id.lpui_resolved_status);
        //set the text color
        ResourceHelper.setTextColorRes(textView, R.color.system_resolved_separator_color);
        //set the background color
        ResourceHelper.setBackgroundColorRes(R.color.system_resolved_separator_color, resolvedView);
    }

    @Override
    public final void updateAccessibilityText() {
        announce(textView.getText().toString());
    }
}
