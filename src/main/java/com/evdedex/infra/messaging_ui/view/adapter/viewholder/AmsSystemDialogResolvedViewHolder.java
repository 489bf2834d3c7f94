package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;
import com.evdedex.infra.ui.view.resources.ResourceHelper;

/**
 * AMS dialog resolved view holder
 */
public class AmsSystemDialogResolvedViewHolder extends MiddleViewHolder {

    public final View resolvedView;

    public AmsSystemDialogResolvedViewHolder(View view) {
        super(view);
        this.resolvedView = view.findViewById(R.id.lpui_dialog_resolved_status);
        textView.setVisibility(View.GONE); //hide the default text
        //set the background color
        ResourceHelper.setBackgroundColorRes(R.color.system_resolved_separator_color, resolvedView);
    }

    /**
     * Left empty. The text view is hidden in this holder, so unlike its siblings it does not
     * announce that text.
     */
    @Override
    public final void updateAccessibilityText() {
    }
}
