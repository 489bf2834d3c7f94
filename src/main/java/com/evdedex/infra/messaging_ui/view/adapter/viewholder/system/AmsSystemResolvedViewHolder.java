package com.evdedex.infra.messaging_ui.view.adapter.viewholder.system;

import android.view.View;
import android.view.ViewGroup;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;
import com.evdedex.infra.ui.view.resources.ResourceHelper;

public class AmsSystemResolvedViewHolder extends MiddleViewHolder {

    public View statusView;

    public AmsSystemResolvedViewHolder(View itemView) {
        super(itemView);
        // The status icon is the layout's resolved view, tinted like the text.
        statusView = itemView.findViewById(R.id.lpui_resolved_status);
        ResourceHelper.setTextColorRes(textView, R.color.system_resolved_separator_color);
        ResourceHelper.setBackgroundColorRes(R.color.system_resolved_separator_color, statusView);
    }

    @Override
    public final void updateAccessibilityText() {
        announce(textView.getText().toString());
    }

    /**
     * Hiding both collapses the whole row. Hiding one hides only that view. Nothing is ever made
     * visible again, so a recycled holder keeps any earlier hidden state.
     */
    public final void hideResolvedViews(boolean hideText, boolean hideIcon) {

        View iconView = this.statusView;
        View textView = this.textView;

        if (hideIcon && hideText) {
            // if we hide the text view - need to hide the view holder it self
            ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();

            this.itemView.setVisibility(View.GONE);

            // Zeroing the size as well keeps the collapsed row from taking space in the list. The
            // holder must already have layout params.
            layoutParams.height = 0;
            layoutParams.width = 0;

            this.itemView.setLayoutParams(layoutParams);

            textView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
        } else {
            if (hideIcon) {
                iconView.setVisibility(View.GONE);
            }
            if (hideText) {
                textView.setVisibility(View.GONE);
            }
        }
    }
}
