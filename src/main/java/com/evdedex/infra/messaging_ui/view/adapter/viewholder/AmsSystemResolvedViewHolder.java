package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;
import com.evdedex.infra.ui.view.resources.ResourceHelper;

/**
 * AMS resolved view holder
 */
public class AmsSystemResolvedViewHolder extends MiddleViewHolder {

    public final View resolvedView;

    public AmsSystemResolvedViewHolder(View view) {
        super(view);
        this.resolvedView = view.findViewById(2131363313);
        //set the text color
        ResourceHelper.d(g, 2131099866);
        //set the background color
        ResourceHelper.a(2131099866, resolvedView);
    }

    @Override
    public final void v() {
        p(g.getText().toString());
    }
}
