package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;
import com.evdedex.infra.ui.view.resources.ResourceHelper;

/**
 * AMS dialog resolved view holder
 */
public class AmsSystemDialogResolvedViewHolder extends MiddleViewHolder {

    public final View resolvedView;

    public AmsSystemDialogResolvedViewHolder(View view) {
        super(view);
        this.resolvedView = view.findViewById(2131363316);
        textView.setVisibility(View.GONE); //hide the default text
        //set the background color
        ResourceHelper.setBackgroundColorRes(2131099866, resolvedView);
    }

    /**
     * Left empty. The text view is hidden in this holder, so unlike its siblings it does not
     * announce that text.
     */
    @Override
    public final void updateAccessibilityText() {
    }
}
